/*
 * Collapses runs of a repeated block of stack frames, such as deep recursion, keeping at most
 * maxRepeats copies of each block. removeRepeats remembers the last index of each frame, and when
 * a frame reappears it checks whether the frames since that index repeat immediately.
 */
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

class RepeatedFrameRemover implements StackTraceFilter {
	private final int maxRepeats;

	public RepeatedFrameRemover() {
		this(1);
	}

	public RepeatedFrameRemover(int maxRepeats) {
		this.maxRepeats = maxRepeats;
	}

	@Override
	public StackTraceElement[] trim(StackTraceElement[] stackTraceElements)
	{
		StackTraceElement[] trimmed = removeRepeats(stackTraceElements, this.maxRepeats);
		// Returns the input array itself when no frame was removed.
		if (trimmed.length < stackTraceElements.length)
			return trimmed;
		return stackTraceElements;
	}

	private static StackTraceElement[] removeRepeats(StackTraceElement[] stackTraceElements, int maxRepeats) {
		Map<StackTraceElement, Integer> lastIndices = new HashMap<StackTraceElement, Integer>();
		StackTraceElement[] buffer = new StackTraceElement[stackTraceElements.length];
		int count = 0;
		int repeats = 1;
		int next;
		for (int i = 0; i < stackTraceElements.length; i = next + 1) {
			StackTraceElement element = stackTraceElements[i];
			Integer previousIndex = lastIndices.get(element);
			// For [a,b,a,b,a,b,c] with maxRepeats 1: at index 2, a was last seen at 0 and frames
			// 2-3 equal 0-1, so the block is skipped. Index 4 matches again and is also skipped,
			// so the result is [a,b,c].
			if (previousIndex != null && isRepeatingSequence(stackTraceElements, previousIndex.intValue(), i)) {
				int sequenceLength = i - previousIndex.intValue();
				// A block is only copied while fewer than maxRepeats copies have been kept;
				// repeats resets to 1 whenever a fresh frame is copied.
				if (repeats < maxRepeats) {
					System.arraycopy(stackTraceElements, i, buffer, count, sequenceLength);
					count += sequenceLength;
					repeats++;
				}
				// skip past the repeated sequence
				next = i + sequenceLength - 1;
			} else {
				buffer[count] = stackTraceElements[i];
				count++;
				next = i;
				repeats = 1;
			}
			lastIndices.put(element, i);
		}
		StackTraceElement[] result = new StackTraceElement[count];
		System.arraycopy(buffer, 0, result, 0, result.length);
		return result;
	}

	private static boolean isRepeatingSequence(StackTraceElement[] stackTraceElements, int previousIndex, int currentIndex)
	{
		int length = currentIndex - previousIndex;
		// A block that would run past the end of the array cannot repeat.
		if (currentIndex + length > stackTraceElements.length)
			return false;
		for (int j = 0; j < length; j++) {
			if (!stackTraceElements[previousIndex + j]
					.equals(stackTraceElements[currentIndex + j]))
				return false;
		}
		return true;
	}
}
