/*
 * Declares two no-argument callbacks, workToDo and onComplete, for a caller to invoke.
 */
package com.solvitro.paigowfree;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
