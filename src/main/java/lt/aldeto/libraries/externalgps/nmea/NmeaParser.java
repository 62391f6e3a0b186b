/*
 * Turns NMEA text sentences into one GPSLocation object that is reused and updated in place on
 * every call. parse strips the dollar sign, splits the sentence on commas, drops the talker prefix
 * from the type and hands the fields to the handler registered for GGA, RMC or VTG, which writes
 * into the shared object before updatefix is called. Fields a sentence does not carry keep their
 * earlier values, so the returned object merges the latest data of all three types.
 */
package lt.aldeto.libraries.externalgps.nmea;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import lt.aldeto.libraries.externalgps.GPSLocation;

public class NmeaParser {
    /**
     * Static, so every NmeaParser shares one registry; each constructor call puts fresh handlers
     * under the same three keys, replacing the earlier ones.
     */
    private static final Map<String, SentenceParser> sentenceParsers = new HashMap<>();
    GPSLocation position = new GPSLocation();

    interface SentenceParser {
        boolean parse(String[] data, GPSLocation position);
    }

    /**
     * Converts ddmm.mmmm to signed decimal degrees: "4807.038" gives 48 + 7.038/60 = 48.1173,
     * negated when NS starts with S. A coordinate shorter than two characters gives 0, and a
     * non-numeric part throws NumberFormatException to the caller.
     */
    static float Latitude2Decimal(String coordinate, String NS) {
        try {
            float decimal = (Float.parseFloat(coordinate.substring(2)) / 60.0f) + Float.parseFloat(coordinate.substring(0, 2));
            if (NS.startsWith("S")) {
                decimal = -decimal;
            }
            return decimal;
        } catch (IndexOutOfBoundsException e) {
            return 0.0f;
        }
    }

    /**
     * Same as the latitude conversion but with three degree digits: "01131.000" gives 11 +
     * 31.000/60 = 11.5167, negated for W.
     */
    static float Longitude2Decimal(String coordinate, String WE) {
        try {
            float decimal = (Float.parseFloat(coordinate.substring(3)) / 60.0f) + Float.parseFloat(coordinate.substring(0, 3));
            if (WE.startsWith("W")) {
                decimal = -decimal;
            }
            return decimal;
        } catch (IndexOutOfBoundsException e) {
            return 0.0f;
        }
    }

    static float parseFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    /**
     * NMEA hhmmss.ss on today's UTC date, in epoch milliseconds: "123519.5" gives 12:35:19.500.
     * An empty or non-numeric field gives midnight.
     */
    static long parseTime(String hhmmss) {
        float time = parseFloat(hhmmss);
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The int cast applies before division and modulo, so 123519.5 becomes 123519: 123519 /
        // 10000 = 12 hours, 123519 % 10000 / 100 = 35 minutes, 123519 % 100 = 19 seconds.
        cal.set(Calendar.HOUR_OF_DAY, (int) time / 10000);
        cal.set(Calendar.MINUTE, (int) time % 10000 / 100);
        cal.set(Calendar.SECOND, (int) time % 100);
        cal.set(Calendar.MILLISECOND, (int) (time % 1 * 1000));
        return cal.getTimeInMillis();
    }

    public NmeaParser() {
        sentenceParsers.put("GGA", new GGA());
        sentenceParsers.put("RMC", new RMC());
        sentenceParsers.put("VTG", new VTG());
    }

    public GPSLocation parse(String sentence) {
        if (sentence.startsWith("$")) {
            // String.split drops trailing empty fields, so a sentence that ends in empty values
            // yields a shorter array, and a handler that indexes past its end throws; the catch
            // below absorbs that.
            String[] data = sentence.substring(1).split(",");
            String command = data[0];
            // Strip the two-letter talker id (e.g. "GP") from the sentence type
            if (command.length() == 5) {
                command = command.substring(2);
            }
            try {
                if (sentenceParsers.containsKey(command)) {
                    SentenceParser parser = sentenceParsers.get(command);
                    parser.parse(data, this.position);
                }
                // Runs for unrecognised types too, but is skipped when a handler throws; fields
                // the handler wrote before the throw stay set.
                this.position.updatefix();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.position;
    }

    class GGA implements SentenceParser {
        GGA() {
        }

        @Override
        public boolean parse(String[] data, GPSLocation position) {
            position.time = NmeaParser.parseTime(data[1]);
            position.lat = NmeaParser.Latitude2Decimal(data[2], data[3]);
            position.lon = NmeaParser.Longitude2Decimal(data[4], data[5]);
            // Integer.parseInt throws on an empty quality or satellite field, leaving this
            // sentence's time and coordinates already written.
            position.quality = Integer.parseInt(data[6]);
            position.sattelites = Integer.parseInt(data[7]);
            position.dilution = data[8].equalsIgnoreCase("") ? 0.0f : NmeaParser.parseFloat(data[8]);
            position.altitude = data[9].equalsIgnoreCase("") ? 0.0f : NmeaParser.parseFloat(data[9]);
            position.messageType = "GGA";
            return true;
        }
    }

    class RMC implements SentenceParser {
        RMC() {
        }

        @Override
        public boolean parse(String[] data, GPSLocation position) {
            position.time = NmeaParser.parseTime(data[1]);
            // Field 2 is skipped; coordinates come from fields 3 to 6, and speed and track come
            // from fields 7 and 8.
            position.lat = NmeaParser.Latitude2Decimal(data[3], data[4]);
            position.lon = NmeaParser.Longitude2Decimal(data[5], data[6]);
            position.velocity = data[7].equalsIgnoreCase("") ? 0.0f : NmeaParser.parseFloat(data[7]);
            position.dir = data[8].equalsIgnoreCase("") ? 0.0f : NmeaParser.parseFloat(data[8]);
            position.messageType = "RMC";
            float velocity = position.velocity;
            // knots to m/s
            if (velocity > 0.0f) {
                // For example, 10 knots gives 5.14444.
                position.velocity = velocity * 0.514444f;
            }
            return true;
        }
    }

    class VTG implements SentenceParser {
        VTG() {
        }

        @Override
        public boolean parse(String[] data, GPSLocation position) {
            // VTG fields: 1 is true track, 5 is speed in knots. Errors are caught here, so
            // updatefix still runs.
            try {
                // Heading is written before the speed field is read, so a short array keeps the
                // new heading while speed and messageType keep their earlier values.
                position.dir = NmeaParser.parseFloat(data[1]);
                float speed = data[5].equalsIgnoreCase("") ? 0.0f : NmeaParser.parseFloat(data[5]);
                position.velocity = speed;
                position.messageType = "VTG";
                // knots to m/s
                if (speed > 0.0f) {
                    position.velocity = speed * 0.514444f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
