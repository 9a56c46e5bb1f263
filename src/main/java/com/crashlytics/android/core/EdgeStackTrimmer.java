package com.crashlytics.android.core;

class EdgeStackTrimmer implements StackTraceFilter {
	private final int maxSize;

	public EdgeStackTrimmer(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public StackTraceElement[] trim(StackTraceElement[] stackTraceElements) {
		if (stackTraceElements.length <= this.maxSize)
			return stackTraceElements;
		// keep the head and the tail of the stack, dropping the middle
		int tailCount = this.maxSize / 2;
		// For maxSize 5, tailCount is 2 frames and headCount is 3; an odd size gives the extra
		// frame to the head.
		int headCount = this.maxSize - tailCount;
		StackTraceElement[] trimmed = new StackTraceElement[this.maxSize];
		System.arraycopy(stackTraceElements, 0, trimmed, 0, headCount);
		System.arraycopy(stackTraceElements, stackTraceElements.length - tailCount,
				trimmed, headCount, tailCount);
		return trimmed;
	}
}
