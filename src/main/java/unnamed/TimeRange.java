package unnamed;

/** 一个时间范围 [start, end] */
public final class TimeRange {

  public final long start, end;

  public TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
