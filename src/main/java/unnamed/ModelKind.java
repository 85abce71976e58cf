/*
 * The kinds ModelFields.type can take; TYPE_UNKNOWN is first, ordinal zero.
 */
package unnamed;

public enum ModelKind {
    TYPE_UNKNOWN,
    BASE_TRANSLATE,
    CUSTOM,
    BASE_DIGITAL_INK
}
