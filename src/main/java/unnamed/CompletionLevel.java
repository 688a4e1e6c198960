/*
 * Four ordered completion levels, each carrying a numeric level from 1 to 4.
 */
package unnamed;

public enum CompletionLevel {

	// values
	NEVER(1),
	INSUFFICIENT(2),
	ENOUGH(3),
	COMPLETE(4);

	// property
	public final int level;

	// constructor
	private CompletionLevel(int level) {
		this.level = level;
	}
}
