/*
 * Takes each hex frame from the command line, checks it with CheckData, and decodes it with
 * InDataConversion only when the check passes. It then prints the decoded header fields. It
 * answers a gateway-online notification by marking the decoded message as a reply and encoding it
 * again with OutDataConversion.
 */
import com.brivatro.gateway.enumeration.DataErrorCode;
import com.brivatro.gateway.message.ErrorMsg;
import com.brivatro.gateway.message.MessageParent;
import com.brivatro.gateway.message.type.GatewayOnline;
import com.brivatro.gateway.service.BrivatroMethod;

/**
 * Checks and decodes each hex frame given on the command line, as a server would on receiving it
 * from the gateway, and answers a gateway-online notification.
 */
public class GatewayExample {

	public static void main(String[] args) {
		BrivatroMethod codec = BrivatroMethod.getInstance();
		for (String frame : args) {
			System.out.println(frame);
			ErrorMsg check = codec.CheckData(frame);
			System.out.println("  CheckData: " + check.getError() + " " + check.getErrorMsg());
			// Frames with any other verdict are printed but never decoded.
			if (check.getError() != DataErrorCode.OK.getCode()) {
				continue;
			}
			MessageParent message = codec.InDataConversion(frame);
			System.out.println("  " + message.getClass().getSimpleName() + ": type=" + message.getType() + " mac=" + message.getMac()
					+ " status=" + message.getStatus() + " ack=" + message.getAckMsg());
			if (message instanceof GatewayOnline) {
				// OutDataConversion then sets the isReply flag bit and keeps the time and MAC that
				// were just decoded.
				message.setIsReply("1");
				System.out.println("  reply: " + codec.OutDataConversion(message));
			}
		}
	}

}
