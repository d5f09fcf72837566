/*
 * Builds log messages as strings for activation requests, their responses, billing calls and
 * pings, appending labelled field values between two identical dashed separator lines. Every
 * builder is static and returns text rather than writing it, so callers choose where it goes. The
 * response builder also adds the current time and, through dateDiff and getCurrentTimeStamp, the
 * time elapsed since a request timestamp in the dd-MM-yyyy HH:mm:ss pattern. The only state shared
 * by the methods is the two separator strings, which the shown methods only read.
 */
package routines;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Logger {

    /**
     * Starts every message; the leading newline puts the dashed block on its own line.
     */
    static String loggerStartLine = "\n+--------------+-------------+-------------+-------------+-------------+"
                                        + "-------------+-------------+-------------+-------------+-------------+"
                                        + "-------------+-------------+\n";

    /**
     * Holds the same text as the start line and closes every message.
     */
    static String loggerEndLine = "\n+--------------+-------------+-------------+-------------+-------------+"
                                        + "-------------+-------------+-------------+-------------+-------------+"
                                        + "-------------+-------------+\n";

    public Logger() {

    }

    /**
     * Fields appear in parameter order, each after a label; a null argument is appended as the
     * text null. NotificationRequestTime is printed under the label actualRequestTime.
     */
    public static String logActivationRequestFromMaxisToVuclip(String logName, String rawRequest,
            String requestTime, String NotificationRequestTime, String ThreadName,
            String CustomerNo, String CustomerType, String RefId, String TrialBillId,
            String ChargeBillId, String ChargePrice, String Description, String ServiceIndicator) {
        StringBuffer toStringForm = new StringBuffer(loggerStartLine);
        toStringForm.append(logName);
        toStringForm.append(" rawRequest= ").append(rawRequest);
        toStringForm.append(", requestTime= ").append(requestTime);
        toStringForm.append(", actualRequestTime= ").append(NotificationRequestTime);
        toStringForm.append(", ThreadName= ").append(ThreadName);
        toStringForm.append(", CustomerNo= ").append(CustomerNo);
        toStringForm.append(", CustomerType= ").append(CustomerType);
        toStringForm.append(", RefId= ").append(RefId);
        toStringForm.append(", TrialBillId= ").append(TrialBillId);
        toStringForm.append(", ChargeBillId= ").append(ChargeBillId);
        toStringForm.append(", ChargePrice= ").append(ChargePrice);
        toStringForm.append(", Description= ").append(Description);
        toStringForm.append(", ServiceIndicator= ").append(ServiceIndicator);
        toStringForm.append(loggerEndLine);
        return toStringForm.toString();
    }

    /**
     * Prints the same fields as the request builder plus responseData, the response time and the
     * elapsed time. Its first label has two leading spaces where the request builder has one.
     */
    public static String logResponseOfActivationRequestFromMaxisToVuclip(String logName,
            String rawRequest, String requestTime, String NotificationRequestTime,
            String ThreadName, String CustomerNo, String CustomerType, String RefId,
            String TrialBillId, String ChargeBillId, String ChargePrice, String Description,
            String ServiceIndicator, String responseData) {
        StringBuffer toStringForm = new StringBuffer(loggerStartLine);
        toStringForm.append(logName);
        toStringForm.append("  rawRequest= ").append(rawRequest);
        toStringForm.append(", requestTime= ").append(requestTime);
        toStringForm.append(", actualRequestTime= ").append(NotificationRequestTime);
        toStringForm.append(", ThreadName= ").append(ThreadName);
        toStringForm.append(", CustomerNo= ").append(CustomerNo);
        toStringForm.append(", CustomerType= ").append(CustomerType);
        toStringForm.append(", RefId= ").append(RefId);
        toStringForm.append(", TrialBillId= ").append(TrialBillId);
        toStringForm.append(", ChargeBillId= ").append(ChargeBillId);
        toStringForm.append(", ChargePrice= ").append(ChargePrice);
        toStringForm.append(", Description= ").append(Description);
        toStringForm.append(", ServiceIndicator= ").append(ServiceIndicator);
        toStringForm.append(", responseData= ").append(responseData);
        // The response time uses Date.toString, a different pattern from the dd-MM-yyyy HH:mm:ss
        // text that dateDiff expects.
        toStringForm.append(", responseTime= ").append(
          Calendar.getInstance().getTime().toString());
        // A NotificationRequestTime five seconds before now yields 5000 milli seconds; a blank or
        // unparseable value leaves this field empty.
        toStringForm.append(", totalTimeTakenInProcess= ").append(dateDiff(NotificationRequestTime));
        toStringForm.append(loggerEndLine);
        return toStringForm.toString();
    }

    public static String logActivationRequestFromTalendToBaas(String logName, String userId,
            String billingCode, String epocTime, String authKey, String itemId, String source,
            String callbackUrl) {
        StringBuffer toStringForm = new StringBuffer(loggerStartLine);
        toStringForm.append(logName);
        toStringForm.append("  userId= ").append(userId);
        toStringForm.append(", billingCode= ").append(billingCode);
        toStringForm.append(", epocTime= ").append(epocTime);
        // the auth key is masked so it never ends up in log files
        toStringForm.append(", authKey= ").append(authKey != null ? "****" : null);
        toStringForm.append(", itemId= ").append(itemId);
        toStringForm.append(", source= ").append(source);
        toStringForm.append(", callbackUrl= ").append(callbackUrl);
        // This is the time the message is built, not a value passed in by the caller.
        toStringForm.append(", requestTime= ").append(
          Calendar.getInstance().getTime().toString());
        toStringForm.append(loggerEndLine);
        return toStringForm.toString();
    }

    public static String logPingRequestFromTalendToApp(String logName, String action, String msisdn,
            String price, String status, String message, String billingStatus) {
        StringBuffer toStringForm = new StringBuffer(loggerStartLine);
        toStringForm.append(logName);
        toStringForm.append("  action= ").append(action);
        toStringForm.append(", msisdn= ").append(msisdn);
        toStringForm.append(", price= ").append(price);
        toStringForm.append(", status= ").append(status);
        toStringForm.append(", message= ").append(message);
        toStringForm.append(", billingStatus= ").append(billingStatus);
        toStringForm.append(", requestTime= ").append(
          Calendar.getInstance().getTime().toString());
        toStringForm.append(loggerEndLine);
        return toStringForm.toString();
    }

    // arguments are read as alternating name, value pairs; null entries are skipped
    public static String log(String logName, Object... arguments) {
        StringBuffer toStringForm = new StringBuffer(loggerStartLine);
        toStringForm.append(logName);
        // Counts only non-null arguments, so a skipped null shifts the pairing. For example,
        // log("X", "a", null, "b", "c") gives Xa=b,c= because b becomes the value of a and c
        // becomes a name with no value.
        int nameValueCounter = 0;
        for (Object o : arguments) {
            if (o != null) {
                String s = o.toString();
                if (nameValueCounter == 0) {
                    // The first name follows logName with no space or separator; later names are
                    // prefixed with a comma.
                    toStringForm.append(s + "=");
                } else if (nameValueCounter == 1) {
                    toStringForm.append(s);
                } else if (nameValueCounter % 2 == 0) {
                    toStringForm.append("," + s + "=");
                } else if (nameValueCounter % 2 != 0) {
                    toStringForm.append(s);
                }
                nameValueCounter++;
            }
        }
        toStringForm.append(loggerEndLine);
        return toStringForm.toString();
    }

    /**
     * Returns the milliseconds from reqDate to now as text. The current time is formatted and then
     * parsed again, so both sides are cut to whole seconds. A null, empty or literal null input
     * returns an empty string, and a reqDate later than now gives a negative count.
     */
    public static String dateDiff(String reqDate) {
        String totalTimeTakenInProcess = "";
        if (reqDate != null && !"null".equalsIgnoreCase(reqDate)
                && !"".equalsIgnoreCase(reqDate)) {
            // A new SimpleDateFormat is made on each call, so no instance of that non-thread-safe
            // class is shared between threads.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            try {
                Date pastDate = formatter.parse(reqDate);
                Date currentDate = formatter.parse(getCurrentTimeStamp());
                totalTimeTakenInProcess = (currentDate.getTime() - pastDate.getTime()) + " milli seconds";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return totalTimeTakenInProcess;
    }

    /**
     * Formats local time in the same pattern that dateDiff parses, so its output always parses
     * back without error.
     */
    public static String getCurrentTimeStamp() {

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        return dateFormat.format(cal.getTime());

    }

}
