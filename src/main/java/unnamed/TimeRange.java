package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 一个时间范围 [start, end] */
public final class TimeRange {

  /** From the start, with an open end. */
  public static final TimeRange DEFAULT = new TimeRange(0, StreamingClient.TIME_UNSET);

  public final long start, end;

  public TimeRange(long start, long end) {
    this.start = start;
    this.end = end;
  }

  /** An RTSP Range header in npt seconds ("npt=10.5-20", "npt=now-"), in milliseconds. */
  public static TimeRange parse(String range) throws MalformedMessageException {
    Matcher matcher = Pattern.compile("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?").matcher(range);
    if (!matcher.matches()) {
      throw MalformedMessageException.create(range, null);
    }
    String start = matcher.group(1);
    String end = matcher.group(2);
    try {
      return new TimeRange(
          start.equals("now") ? 0 : (long) (Double.parseDouble(start) * 1000),
          end == null ? StreamingClient.TIME_UNSET : (long) (Double.parseDouble(end) * 1000));
    } catch (NumberFormatException e) {
      throw MalformedMessageException.create(range, e);
    }
  }
}
