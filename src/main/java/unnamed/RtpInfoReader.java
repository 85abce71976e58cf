/*
 * Splits an RTP-Info header value into per-track entries. Commas separate entries and semicolons
 * separate each entry's name=value parameters. The url is resolved against the session URI, while
 * seq and rtptime are parsed as numbers. An unknown parameter, a bad number or an entry without
 * url raises MalformedMessageException.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

/** One RTP-Info entry (RFC 2326 12.33): a track URL with its first sequence number and RTP time. */
public final class RtpInfoReader {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    public RtpInfoReader(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }

    /** The entries of an RTP-Info header; -1 for a missing seq or rtptime. */
    public static ImmutableList<RtpInfoReader> parse(Uri sessionUri, String header) throws MalformedMessageException {
        ImmutableList.Builder<RtpInfoReader> entries = ImmutableList.builderWithExpectedSize(2);
        // Example: "url=trackID=1;seq=7,url=trackID=2" yields two entries, the second with seq and
        // rtptime both -1.
        for (String entry : header.split(",")) {
            Uri uri = null;
            int sequenceNumber = -1;
            long rtpTimestamp = -1;
            try {
                for (String parameter : entry.split(";")) {
                    int equals = parameter.indexOf('=');
                    // The split happens at the first '=', so a value may itself contain '='. With
                    // no '=', equals is -1, the name is empty and the parameter fails as unknown.
                    String name = parameter.substring(0, Math.max(equals, 0)).trim();
                    String value = parameter.substring(equals + 1).trim();
                    if (name.equals("url")) {
                        uri = MessageParsing.resolve(sessionUri, value);
                    } else if (name.equals("seq")) {
                        // A seq beyond int range, or any non-numeric text, throws
                        // NumberFormatException, which is wrapped below.
                        sequenceNumber = Integer.parseInt(value);
                    } else if (name.equals("rtptime")) {
                        rtpTimestamp = Long.parseLong(value);
                    } else {
                        throw MalformedMessageException.create(parameter, null);
                    }
                }
            } catch (NumberFormatException e) {
                throw MalformedMessageException.create(entry, e);
            }
            // seq and rtptime are optional, but an entry without url is rejected.
            if (uri == null) {
                throw MalformedMessageException.create(entry, null);
            }
            entries.add(new RtpInfoReader(uri, sequenceNumber, rtpTimestamp));
        }
        return entries.build();
    }
}
