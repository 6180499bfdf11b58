package lanmetec.android.crosswords;

/**
  * A class containing data binding constants. The {@link #_all} value is always
  * {@code 0}.
  */
public class BR {
  /**
   * Passing this id to a property-change notification refreshes every bound property at once.
   */
  public static final int _all = 0;
}
