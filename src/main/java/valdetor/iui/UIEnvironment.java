/*
 * Only one environment is defined.
 */
package valdetor.iui;

/**
 * The user interface a widget is written for.
 */
public enum UIEnvironment
{
	NWW
}
