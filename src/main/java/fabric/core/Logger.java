/*
 * Tagged logging contract covering several severity levels, optional Throwable details and a
 * per-tag check of whether a given level would be logged.
 */
package fabric.core;

public interface Logger
{
	void debug( String tag, String msg );
	void error( String tag, String msg, Throwable tr );
	void error( String tag, String msg );
	void exception( String tag, String errorMessage, Throwable ex );
	void info( String tag, String msg );
	boolean isLoggable( String tag, int level );
	void warn( String tag, String txt );
	void warning( String tag, String message, Throwable e );
	void log( int level, String tag, String message );
	void verbose( String tag, String msg );
}
