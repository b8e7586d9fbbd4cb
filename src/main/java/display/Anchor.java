package display;

/**
 * Enum constant: START / CENTER / END.
 */
public enum Anchor {
    /**
     * Declaration order fixes each constant's ordinal and the order returned by values().
     */
    START,
    CENTER,
    END;

}
