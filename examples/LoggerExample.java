/*
 * Builds a timestamp five seconds in the past and passes it as the actual request time to the
 * routines.Logger builders. It then prints each string they return, and finally the time
 * difference and current timestamp on their own.
 */
import java.text.SimpleDateFormat;
import java.util.Date;
import routines.Logger;

/** Calls each routine of routines.Logger once, as a job's code would, and prints what it returns. */
public class LoggerExample {

    public static void main(String[] args) {
        // This pattern has the same shape as getCurrentTimeStamp output and is the one dateDiff
        // parses. It keeps whole seconds only, so dateDiff on it later reports a multiple of 1000,
        // about 5000.
        String fiveSecondsAgo = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 5000));

        System.out.println(Logger.logActivationRequestFromMaxisToVuclip("activationRequest",
                "msisdn=60123456789&service=video", Logger.getCurrentTimeStamp(), fiveSecondsAgo,
                "worker-1", "60123456789", "prepaid", "REF-1001", "TB-1", "CB-1", "3.00",
                "Weekly video pass", "SUB"));
        System.out.println(Logger.logResponseOfActivationRequestFromMaxisToVuclip(
                "activationResponse", "msisdn=60123456789&service=video", Logger.getCurrentTimeStamp(),
                fiveSecondsAgo, "worker-1", "60123456789", "prepaid", "REF-1001", "TB-1", "CB-1",
                "3.00", "Weekly video pass", "SUB", "{\"status\":\"OK\"}"));
        // The fifth argument is the auth key, which comes back masked as **** in the returned
        // text.
        System.out.println(Logger.logActivationRequestFromTalendToBaas("baasRequest", "user-42",
                "BC-7", "1765929600", "my-secret-key", "item-9", "web", "http://localhost/callback"));
        System.out.println(Logger.logPingRequestFromTalendToApp("pingRequest", "subscribe",
                "60123456789", "3.00", "1", "charged", "BILLED"));
        // After the label come alternating keys and values, so this prints the two border lines
        // around "nameValuesuserId=user-42,attempt=2".
        System.out.println(Logger.log("nameValues", "userId", "user-42", "attempt", 2));
        System.out.println("dateDiff: " + Logger.dateDiff(fiveSecondsAgo));
        System.out.println("getCurrentTimeStamp: " + Logger.getCurrentTimeStamp());
    }
}
