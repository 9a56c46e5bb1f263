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
		int i = this.maxSize / 2;
		// For maxSize 5, i is 2 tail frames and j is 3 head frames; an odd size gives the extra
		// frame to the head.
		int j = this.maxSize - i;
		StackTraceElement[] trimmed = new StackTraceElement[this.maxSize];
		System.arraycopy(stackTraceElements, 0, trimmed, 0, j);
		System.arraycopy(stackTraceElements, stackTraceElements.length - i,
				trimmed, j, i);
		return trimmed;
	}
}
