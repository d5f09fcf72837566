/*
 * Checks the exact text each Logger routine returns. Every entry is the caller's label and its
 * fields, with the same BORDER line before and after. Entries holding the current time are checked
 * against a regex rather than compared whole. secondsAgo supplies past timestamps in the format
 * dateDiff parses, so elapsed times can be bounded.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;
import org.junit.Test;

public class LoggerTest {

    /**
     * The separator line, with a newline on each side, that opens and closes every entry.
     */
    static final String BORDER = "\n+--------------+-------------+-------------+-------------+-------------+"
            + "-------------+-------------+-------------+-------------+-------------+"
            + "-------------+-------------+\n";

    /** A Date.toString time, such as "Thu Dec 17 00:24:00 UTC 2026". */
    static final String DATE_TO_STRING = "\\w{3} \\w{3} \\d{2} \\d{2}:\\d{2}:\\d{2} \\S+ \\d{4}";

    /**
     * Uses the dd-MM-yyyy HH:mm:ss form that dateDiff reads. The 1000L keeps the product a long
     * for large counts, and the format drops milliseconds, so the text is at least the given
     * seconds old.
     */
    static String secondsAgo(int seconds) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - seconds * 1000L));
    }

    /**
     * matches() needs the whole entry to fit the regex, and the entry itself is the failure
     * message.
     */
    static void assertMatches(String regex, String actual) {
        assertTrue(actual, Pattern.compile(regex, Pattern.DOTALL).matcher(actual).matches());
    }

    @Test
    public void activationRequestListsEachFieldBetweenTheBorders() {
        // Here a single space follows the label and no time fields are added, so the whole string
        // can be compared exactly.
        assertEquals(BORDER + "act rawRequest= raw, requestTime= rt, actualRequestTime= nt, ThreadName= th, "
                + "CustomerNo= 6012, CustomerType= pre, RefId= ref, TrialBillId= tb, ChargeBillId= cb, "
                + "ChargePrice= 3.00, Description= desc, ServiceIndicator= si" + BORDER,
                Logger.logActivationRequestFromMaxisToVuclip("act", "raw", "rt", "nt", "th", "6012",
                        "pre", "ref", "tb", "cb", "3.00", "desc", "si"));
    }

    @Test
    public void responseAddsResponseTimeAndTimeTakenSinceNotificationRequestTime() {
        // Elapsed time is measured from this fourth argument, not from the third. An unparsable
        // requestTime is copied through unchanged, and the regex demands a nonzero count of whole
        // seconds, such as 3000.
        String notified = secondsAgo(3);
        String entry = Logger.logResponseOfActivationRequestFromMaxisToVuclip("resp", "raw",
                "not a timestamp", notified, "th", "6012", "pre", "ref", "tb", "cb", "3.00", "desc",
                "si", "OK");
        assertMatches(Pattern.quote(BORDER + "resp  rawRequest= raw, requestTime= not a timestamp, "
                + "actualRequestTime= " + notified + ", ThreadName= th, CustomerNo= 6012, "
                + "CustomerType= pre, RefId= ref, TrialBillId= tb, ChargeBillId= cb, ChargePrice= 3.00, "
                + "Description= desc, ServiceIndicator= si, responseData= OK, responseTime= ")
                + DATE_TO_STRING + ", totalTimeTakenInProcess= [1-9]\\d*000 milli seconds"
                + Pattern.quote(BORDER), entry);
    }

    @Test
    public void talendToBaasMasksTheAuthKey() {
        String entry = Logger.logActivationRequestFromTalendToBaas("baas", "u1", "bc", "1700000000",
                "secret", "item", "web", "http://cb");
        assertMatches(Pattern.quote(BORDER + "baas  userId= u1, billingCode= bc, epocTime= 1700000000, "
                + "authKey= ****, itemId= item, source= web, callbackUrl= http://cb, requestTime= ")
                + DATE_TO_STRING + Pattern.quote(BORDER), entry);
    }

    @Test
    public void talendToBaasLeavesANullAuthKeyNull() {
        // A null key is not masked and prints as the text null.
        assertTrue(Logger.logActivationRequestFromTalendToBaas("baas", "u1", "bc", "1", null, "item",
                "web", "http://cb").contains(", authKey= null, itemId= item"));
    }

    @Test
    public void pingListsEachFieldAndTheRequestTime() {
        assertMatches(Pattern.quote(BORDER + "ping  action= sub, msisdn= 6012, price= 3.00, status= 1, "
                + "message= done, billingStatus= billed, requestTime= ") + DATE_TO_STRING
                + Pattern.quote(BORDER),
                Logger.logPingRequestFromTalendToApp("ping", "sub", "6012", "3.00", "1", "done", "billed"));
    }

    @Test
    public void logWritesNameValuePairs() {
        // The label is followed directly by the pairs, which are joined by commas with no spaces.
        assertEquals(BORDER + "Xa=1,b=2" + BORDER, Logger.log("X", "a", 1, "b", 2));
    }

    @Test
    public void logSkipsANullEntrySoThePairingShifts() {
        // The null is dropped before pairing, so "a","b",2 pairs as a=b, and 2 has no value left,
        // giving "a=b,2=".
        assertEquals(BORDER + "Xa=b,2=" + BORDER, Logger.log("X", "a", null, "b", 2));
    }

    @Test
    public void dateDiffCountsWholeSecondsSinceTheTimestamp() {
        String diff = Logger.dateDiff(secondsAgo(3));
        assertMatches("\\d+000 milli seconds", diff);
        // The timestamp was cut to whole seconds three seconds ago, so at least 3000 must have
        // passed.
        assertTrue(diff, Long.parseLong(diff.split(" ")[0]) >= 3000);
    }

    @Test
    public void dateDiffIsEmptyForNullBlankAndUnparsableText() {
        // Null, the word null in either case, empty text and unparsable text all give an empty
        // string rather than an error.
        for (String reqDate : new String[] {null, "null", "NULL", "", "yesterday"}) {
            assertEquals(reqDate, "", Logger.dateDiff(reqDate));
        }
    }

    @Test
    public void currentTimeStampUsesTheDateDiffPattern() {
        // This checks only the digit layout shared with secondsAgo, not the values.
        assertMatches("\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}:\\d{2}", Logger.getCurrentTimeStamp());
    }
}
