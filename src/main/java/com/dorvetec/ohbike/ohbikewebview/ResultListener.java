/*
 * Callback that receives an integer code and a success flag.
 */
package com.dorvetec.ohbike.ohbikewebview;

public interface ResultListener {
	void onNotify(int code, boolean success);
}
