/*
 * Shrinks a stack trace to at most maxSize frames by running the given filters in order, stopping
 * as soon as a result fits. Any remainder is then cut by an EdgeStackTrimmer, which keeps the head
 * and tail frames.
 */
package com.crashlytics.android.core;

class CompositeStackTrimmer implements StackTraceFilter {
	private final EdgeStackTrimmer edgeTrimmer;
	private final int maxSize;
	private final StackTraceFilter[] trimmers;

	public CompositeStackTrimmer(int maxSize, StackTraceFilter... trimmers) {
		this.maxSize = maxSize;
		this.trimmers = trimmers;
		this.edgeTrimmer = new EdgeStackTrimmer(maxSize);
	}

	@Override
	public StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
		if (stackTraceElements.length <= this.maxSize)
			return stackTraceElements;
		StackTraceElement[] trimmed = stackTraceElements;
		for (StackTraceFilter filter : this.trimmers) {
			if (trimmed.length <= this.maxSize)
				break;
			trimmed = filter.trim(trimmed);
		}
		// For maxSize 4, if the filters leave 6 frames, the edge trimmer keeps the first 2 and the
		// last 2.
		if (trimmed.length > this.maxSize)
			trimmed = this.edgeTrimmer.trim(trimmed);
		return trimmed;
	}
}
