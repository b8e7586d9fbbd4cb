package display;

/**
 * Enum constant: ALWAYS / ADAPTIVE / NEVER.
 */
public enum VisibilityMode { ALWAYS, ADAPTIVE, NEVER; }
