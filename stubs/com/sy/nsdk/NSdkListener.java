// Stand-in for NSdk's listener: the result code and value of one NSdk call.
package com.sy.nsdk;

public interface NSdkListener<T> {

	void callback(int code, T value);
}
