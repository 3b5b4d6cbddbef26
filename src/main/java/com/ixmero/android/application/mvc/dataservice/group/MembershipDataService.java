/*
 * Wraps the membership endpoints of the V1 API: create, update, delete, delete with a group id,
 * search by email and invite. Most public methods read the email and token from AccountHelper on
 * the stored context and pass them to an overload that makes the call. Each call maps a
 * RetrofitError either to a typed error carrying the server's message, when the error body parses,
 * or to UnexpectedError. The callback-style update reports through the Callback set with
 * callback(), while the other methods return results or throw.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.GroupInvaildError;
import com.ixmero.android.application.server.error.InvalidMembershipError;
import com.ixmero.android.application.server.error.MemberInviteError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.SearchMemberByEmailError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.group.MembershipDTO;
import com.ixmero.android.application.server.json.ixmero.v1.MembershipCtrl;

import java.util.List;

import retrofit.RetrofitError;

public class MembershipDataService {

    /**
     * Receives the outcome of requestUpdateMembership(long, MembershipDTO): onSuccess with the
     * updated membership, or onError with a message.
     */
    public static interface Callback {
        void onSuccess(MembershipDTO groupMembershipJson);
        void onError(String message);
    }

    Context context;

    Callback callback;

    /**
     * Returns this so a caller can chain the setter with a request call.
     */
    public MembershipDataService callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds the create body from groupId alone and returns nothing; errors reach the caller as
     * thrown exceptions.
     */
    public void requestCreateMembership(Long groupId) throws GroupInvaildError, UnexpectedError, NetworkError {

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        MembershipCtrl.Create.Body body = MembershipCtrl.Create.Body.build(groupId);

        requestCreateMembership(email, authenticationToken, body);
    }

    private MembershipDTO requestCreateMembership(String email, String authenticationToken, MembershipCtrl.Create.Body body)
            throws GroupInvaildError, UnexpectedError {

        MembershipDTO createdMembership = null;

        try {
            MembershipCtrl.Create.Response response =
                    APIBuilder.with(IxmeroApi.V1.class).createMembership(email, authenticationToken, body);

            createdMembership = response.membership;

        } catch (RetrofitError error) {

            try {
                // An error body that parses as the Create Error is reported as GroupInvaildError
                // with the server message; a runtime failure while reading it becomes
                // UnexpectedError.
                MembershipCtrl.Create.Error errorResponse = (MembershipCtrl.Create.Error) error.getBodyAs(MembershipCtrl.Create.Error.class);
                throw new GroupInvaildError(errorResponse.message);

            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }

        return createdMembership;
    }

    /**
     * callback(...) must have been set first, since the result is delivered through it without a
     * null check. The three error types map to onError, and UnexpectedError is given the fixed
     * text "Unexpected Error" rather than its own message.
     */
    public void requestUpdateMembership(long membershipId, MembershipDTO groupMembershipJson) {

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        try {
            MembershipDTO response = requestUpdateMembership(email, authenticationToken, membershipId, groupMembershipJson);
            callback.onSuccess(response);

        } catch (InvalidMembershipError e) {
            callback.onError(e.getMessage());

        }  catch (NetworkError e) {
            callback.onError(e.getMessage());

        } catch (UnexpectedError e) {
            callback.onError("Unexpected Error");
        }
    }


    public MembershipDTO requestUpdateMembership(
            String email, String authenticationToken, long membershipId, MembershipDTO groupMembershipJson)
            throws InvalidMembershipError, UnexpectedError {

        MembershipDTO response = null;

        try {
            // Request Updating Membership end point using submitted params.
            MembershipCtrl.Patch.Body body = new MembershipCtrl.Patch.Body();
            body.membership = groupMembershipJson;
            MembershipCtrl.Patch.Response result = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .updateMembership(email, authenticationToken, String.valueOf(membershipId), body);

            response = result.membership;

        } catch (RetrofitError error) {

            try {
                // Request is invalid, so try to parsing error message from server response.
                MembershipCtrl.Patch.Error errorResponse = (MembershipCtrl.Patch.Error) error.getBodyAs(MembershipCtrl.Patch.Error.class);
                throw new InvalidMembershipError(errorResponse.message);

            } catch (RuntimeException e) {

                throw new UnexpectedError();
            }
        }

        return response;
    }

    /**
     * Supplies the stored credentials and returns the deleted membership from the overload below.
     */
    public MembershipDTO requestDeleteMembership(long membershipId) throws NetworkError, UnexpectedError, InvalidMembershipError {

        MembershipDTO response = null;

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        response = requestDeleteMembership(email, authenticationToken, membershipId);

        return response;
    }

    public MembershipDTO requestDeleteMembership(String email, String authenticationToken, long membershipId)
            throws NetworkError, UnexpectedError, InvalidMembershipError {

        MembershipDTO response;

        try {
            // A successful HTTP response is still checked by its message text. Only "success
            // delete" returns the membership, "membership_id is invalid" throws
            // InvalidMembershipError, and any other text, including a null message, throws
            // UnexpectedError.
            MembershipCtrl.Delete.Response result = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .deleteMembership(email, authenticationToken, String.valueOf(membershipId));

            // Check a response message to validate request something error.
            if ("success delete".equals(result.message)) {

                // Success to delete GroupMembership item.
                response = result.membership;

            } else if ("membership_id is invalid".equals(result.message)) {

                throw new InvalidMembershipError(result.message);
            } else {
                // Something unexpected error occurred.
                throw new UnexpectedError();
            }
        } catch (RetrofitError e) {

            // Retrofit failures are not parsed here; each becomes UnexpectedError, so
            // InvalidMembershipError only arises from a successful response's message.
            throw new UnexpectedError();
        }

        return response;
    }

    /**
     * Sends the search email together with idOfLastMember and countOfMemberList as decimal
     * strings, for example 120 and 20 become "120" and "20"; the result is the response's member
     * list.
     */
    public List<MembershipDTO> requestSearchMemberByEmail(String emailOfMemberToSearch,
                                                          long idOfLastMember, int countOfMemberList)
            throws SearchMemberByEmailError, UnexpectedError, NetworkError {

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        List<MembershipDTO> members;

        try {
            MembershipCtrl.SearchByEmail.Response response = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .searchMembershipByEmail(
                            email,
                            authenticationToken,
                            emailOfMemberToSearch,
                            Long.toString(idOfLastMember),
                            Integer.toString(countOfMemberList)
                    );
            members = response.member;


        } catch (RetrofitError error) {

            try {
                MembershipCtrl.SearchByEmail.Error errorResponse = (MembershipCtrl.SearchByEmail.Error) error.getBodyAs(MembershipCtrl.SearchByEmail.Error.class);
                // This error body nests its message under an error object, unlike the create and
                // update errors. If either level is missing, the resulting runtime failure becomes
                // UnexpectedError.
                throw new SearchMemberByEmailError(errorResponse.error.message);

            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }

        return members;
    }

    /**
     * Group 의 관리자가 파라메터로 전달된 userIds 의 사용자를 그룹에 초대한다.
     */
    public String requestInviteMember(String groupId, Long... membersId) throws NetworkError, MemberInviteError, UnexpectedError{

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();
        String responseMessage = null;

        // The group id and all varargs member ids are handed to Body.body; calling with no ids
        // still builds a body and sends the request.
        MembershipCtrl.InviteMember.Body body = MembershipCtrl.InviteMember.Body.body(groupId, membersId);

        try{
            // invite member api 를 requeset 한다.
            MembershipCtrl.InviteMember.Response response =  APIBuilder
                    .with(IxmeroApi.V1.class)
                    .inviteMember(email, authenticationToken, body);

            // The success text is nested under success, so a response lacking that object throws a
            // NullPointerException out of this method, since only RetrofitError is caught.
            responseMessage = response.success.message;

        } catch (RetrofitError error){
            try{
                MembershipCtrl.InviteMember.Error errorResponse = (MembershipCtrl.InviteMember.Error) error.getBodyAs(MembershipCtrl.InviteMember.Error.class);

                // As with search, the invite error body carries its message under error, and
                // failures while reading it become UnexpectedError.
                throw new MemberInviteError(errorResponse.error.message);
            } catch (RuntimeException e){
                throw new UnexpectedError();
            }

        }
        return responseMessage;
    }

    /**
     * Returns the bean from the generated MembershipDataService_ class for the given context.
     */
    public static MembershipDataService getInstance(Context context) {
        return MembershipDataService_.getInstance_(context);
    }

    /**
     * Same as requestDeleteMembership but also sends groupId, using the deleteMembershipByExper
     * endpoint.
     */
    public MembershipDTO requestDeleteMembershipByExpert(long membershipId, long groupId)
            throws NetworkError, UnexpectedError, InvalidMembershipError {

        MembershipDTO response = null;

        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        response = requestDeleteMembershipByExpert(email, authenticationToken, membershipId, groupId);

        return response;
    }
    private MembershipDTO requestDeleteMembershipByExpert(String email, String authenticationToken, long membershipId, long groupId)
            throws NetworkError, UnexpectedError, InvalidMembershipError {

        MembershipDTO response;

        try {
            // Applies the same message checks as the plain delete: "success delete" returns the
            // membership, "membership_id is invalid" throws InvalidMembershipError, and anything
            // else throws UnexpectedError.
            MembershipCtrl.Delete.Response result = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .deleteMembershipByExper(
                            email,
                            authenticationToken,
                            String.valueOf(membershipId),
                            String.valueOf(groupId)
                    );

            // Check a response message to validate request something error.
            if ("success delete".equals(result.message)) {

                // Success to delete GroupMembership item.
                response = result.membership;

            } else if ("membership_id is invalid".equals(result.message)) {

                throw new InvalidMembershipError(result.message);
            } else {
                // Something unexpected error occurred.
                throw new UnexpectedError();
            }
        } catch (RetrofitError e) {

            // Like the plain delete, the Retrofit error body is not read here.
            throw new UnexpectedError();
        }

        return response;
    }
}
