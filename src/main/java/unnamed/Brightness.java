package unnamed;

/**
 * Indicates the overall brightness of a color or color scheme.
 */
public enum Brightness {
  /** The color or color scheme reads as light. */
  LIGHT("Brightness.light"),
  /** The color or color scheme reads as dark. */
  DARK("Brightness.dark");

  private String encodedName;

  Brightness(String encodedName) {
    this.encodedName = encodedName;
  }

  /**
   * Finds the Brightness with the given encoded name.
   *
   * @param encodedName The value to decode.
   * @return The matching Brightness.
   */
  public static Brightness fromEncodedName(String encodedName) throws NoSuchFieldException {
    for (Brightness b : values()) {
      if (b.encodedName.equals(encodedName)) return b;
    }
    throw new NoSuchFieldException("No such Brightness: " + encodedName);
  }
}
