/*
 * Asks the server whether an invitation code is valid. It returns true when the reply message is
 * exactly "validation success" and false when an error body says "validation fail". Any other
 * reply raises UnexpectedError: another success message, another error message, or an unreadable
 * or missing error body.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.InvitationCodeCtrl;

import retrofit.RetrofitError;

public class InvitationValidateDataService {

	public boolean requestValidateInvitaion(String invitaionCode) throws UnexpectedError, NetworkError{
		try {
			String result = APIBuilder.with(IxmeroApi.V1.class).validateInvitaion(invitaionCode).blockingGet().message;

			if (!"validation success".equals(result)) {
				// Thrown inside the try but not caught by it, since the catch only handles
				// RetrofitError.
				throw new UnexpectedError();
			}
		}catch(RetrofitError e){
			try {
				// A missing body makes response null, so reading message fails and the catch below
				// turns that into UnexpectedError.
				InvitationCodeCtrl.Verify.Response response = (InvitationCodeCtrl.Verify.Response) e.getBodyAs(InvitationCodeCtrl.Verify.Response.class);

				if ("validation fail".equals(response.message)) {
					return false;
				}
			}
			catch(Exception ex){
				throw new UnexpectedError();
			}

			// Reached when the error body parsed but carried a message other than "validation
			// fail".
			throw new UnexpectedError();
		}
		return true;
	}
}
