/*
 * Turns app data into Zendesk support input: it maps numeric issue codes to ticket tags, sets the
 * SDK identity, registers or unregisters the device for push, and builds a ticket's custom fields
 * together with a plain-text body. buildTicketFields reads shared state as well as its arguments,
 * namely AppState.vehicleType, Services.appInfo and Services.user. Services.initAll or an
 * equivalent setup must therefore have run, and a user must be present, before it is called.
 */
package com.dorvetec.ohbike.model.support;

import android.content.Context;

import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.ReportInfo;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.support.AppUtils;
import com.dorvetec.ohbike.support.SharedPrefsHelper;
import com.dorvetec.ohbike.support.TrackingHelper;
import com.dorvetec.scoot.R;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CustomField;

public class ZendeskHelper {

    /**
     * Ignores both arguments and has no effect.
     */
    public static void noop(Context context, String message) {

    }

    /**
     * Looks up each array element as an index into the tag table below, e.g. [1, 3] gives
     * [locked_but_still_charging, unauthorized_lock]. Code 0 gives an empty string, which is still
     * added. Several codes share a tag: 14, 17 and 18 all give troublesome. A null array fails on
     * length() before the loop starts.
     */
    public static List toLockReasonTags(JSONArray locked) {
        String[] tags = {"", "locked_but_still_charging", "trip_started_on_phone_but_bike_still_locked",
                "unauthorized_lock", "other", "chain", "qr_code", "handlebar", "bell", "pedal", "brakes",
                "tires", "seat", "other3", "troublesome", "within_a_building", "within_a_building", "troublesome", "troublesome", "on_an_excluded_area", "other4"};
        int count = locked.length();
        List newTags = new ArrayList();
        for (int i = 0; i < count; i++) {
            try {
                // An out-of-range index (valid codes are 0 to 20) or a non-integer element throws,
                // is caught and printed, and that element is skipped, so the result can be shorter
                // than the input.
                newTags.add(tags[locked.getInt(i)]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newTags;
    }

    /**
     * Same lookup as toLockReasonTags, with a 25-entry scooter table. Codes 0 to 4 yield empty
     * strings, 5 to 17 name scooter parts, and 18 to 24 give the same tags as lock codes 14 to 20.
     * Example: [5, 18] gives [leftbrakescooter, troublesome].
     */
    public static List toScooterIssueTags(JSONArray locked) {
        String[] tags = {"", "", "", "", "", "leftbrakescooter", "rightbrakescooter", "left_mirrorscooter", "right_mirrorscooter",
                "acceleratorscooter", "topcasescooter", "frontirescooter", "reartirescooter", "hemletscooter1", "seatscooter",
                "kickstandscooter", "enginescooter", "other6", "troublesome", "within_a_building", "within_a_building",
                "troublesome", "troublesome", "on_an_excluded_area", "other4"};
        int count = locked.length();
        List newTags = new ArrayList();
        for (int i = 0; i < count; i++) {
            try {
                // Bad or out-of-range entries are printed and dropped here as well.
                newTags.add(tags[locked.getInt(i)]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newTags;
    }

    /**
     * The zendesk_is_jwt resource picks the identity kind. JWT mode reads the token saved under
     * zendeskJwtIdentity and falls back to an empty string when none is stored. Otherwise a
     * present Services.user yields an anonymous identity named by userId, with startTime as its
     * email identifier. A null user yields an anonymous identity with neither.
     */
    public static void identify(Context context) {
        boolean isJwt = AppUtils.getBooleanResource(context, R.string.zendesk_is_jwt);
        if (isJwt) {
            String jwt = (String)SharedPrefsHelper.getPreference(context, "zendeskJwtIdentity", "");
            JwtIdentity identity = new JwtIdentity(jwt);
            Zendesk.INSTANCE.setIdentity(identity);
        } else {
            if (Services.user != null) {
                Identity identity = new AnonymousIdentity.Builder()
                        .withNameIdentifier(Services.user.userId + "")
                        .withEmailIdentifier(Services.user.startTime)
                        .build();
                Zendesk.INSTANCE.setIdentity(identity);
            } else {
                Identity identity = new AnonymousIdentity.Builder().build();
                Zendesk.INSTANCE.setIdentity(identity);
            }
        }
    }

    // Register the device token with zendesk to configure push notifications
    public static void registerPush(String token) {

        // Both callbacks are empty, so the caller learns nothing of success or failure.
        Zendesk.INSTANCE
                .provider().pushRegistrationProvider()
                .registerWithDeviceIdentifier(token, new ZendeskCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }
                });
    }

    // Unregister the device token with zendesk
    public static void unregisterPush(Context context) {
        String jwt = (String)SharedPrefsHelper.getPreference(context, "zendeskJwtIdentity", "");
        // Logs only whether a JWT is stored, never its value.
        TrackingHelper.logIfDebug("sda", (jwt == null || jwt.isEmpty()) ? "no jwt" : "jwt present");
        // As with registerPush, the empty callbacks discard the outcome.
        Zendesk.INSTANCE.provider().pushRegistrationProvider().unregisterDevice(
                new ZendeskCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }
                }
        );
    }

    /**
     * Returns the custom fields and appends a matching readable body to sb. sb is not cleared
     * first, so whatever the caller put in it stays at the start. Preconditions: reportInfo.type
     * and contactEmail are non-null, and Services.user exists with a non-null remark, because
     * equals, isEmpty and toLowerCase are called on them.
     */
    public static ArrayList buildTicketFields(ReportInfo reportInfo, StringBuffer sb, String contactEmail) {
        // The pair 0,0 doubles as "no location": a missing reportInfo.location leaves both values
        // zero, and the check near the end then reports the location as unavailable.
        double latitude = 0;
        double longitude = 0;
        if (reportInfo.location != null) {
            latitude = reportInfo.location.latitude;
            longitude = reportInfo.location.longitude;
        }
        ArrayList<CustomField> fields = new ArrayList<>();
        CustomField typeField = new CustomField(ZendeskFieldIds.typeFieldId, reportInfo.type);
        fields.add(typeField);
        CustomField descriptionField = new CustomField(ZendeskFieldIds.descriptionFieldId, reportInfo.description);
        fields.add(descriptionField);

        // Reports of type addParkingSpot carry no bike id field; every other type adds one, even
        // when bikeId is null.
        if (!reportInfo.type.equals("addParkingSpot")) {
            fields.add(new CustomField(ZendeskFieldIds.bikeIdFieldId, reportInfo.bikeId));
        }

        // Only motorCycle maps to scooteriw; every other vehicle type, including the default
        // bikeCycle, is tagged bikeiw.
        if (AppState.vehicleType.equals("motorCycle")) {
            fields.add(new CustomField(ZendeskFieldIds.deviceTypeFieldId, "scooteriw"));
        } else {
            fields.add(new CustomField(ZendeskFieldIds.deviceTypeFieldId, "bikeiw"));
        }

        CustomField deviceIdField = new CustomField(ZendeskFieldIds.deviceIdFieldId, reportInfo.deviceId);
        fields.add(deviceIdField);
        CustomField phoneBrandField = new CustomField(ZendeskFieldIds.brandFieldId, android.os.Build.BRAND);
        fields.add(phoneBrandField);
        CustomField phoneModelField = new CustomField(ZendeskFieldIds.modelFieldId, android.os.Build.MODEL);
        fields.add(phoneModelField);
        CustomField phoneVersionField = new CustomField(ZendeskFieldIds.osVersionFieldId, android.os.Build.VERSION.RELEASE);
        fields.add(phoneVersionField);
        CustomField appVersionField = new CustomField(ZendeskFieldIds.appVersionFieldId, Services.appInfo.versionName);
        fields.add(appVersionField);
        CustomField orderIdField = new CustomField(ZendeskFieldIds.orderIdFieldId, reportInfo.orderId);
        fields.add(orderIdField);
        CustomField regionField = new CustomField(ZendeskFieldIds.regionFieldId, reportInfo.region);
        fields.add(regionField);


        // The email field comes from Services.user.remark, lowercased, and not from the
        // contactEmail argument.
        CustomField userIdField = new CustomField(ZendeskFieldIds.userIdFieldId, Services.user.userId + "");
        fields.add(userIdField);
        CustomField emailField = new CustomField(ZendeskFieldIds.emailFieldId, Services.user.remark.toLowerCase());
        fields.add(emailField);

        CustomField descriptionAltField = new CustomField(ZendeskFieldIds.descriptionAltFieldId, reportInfo.description);
        fields.add(descriptionAltField);



        // The Type and ReportContent lines appear only for a non-empty type. Content types are
        // joined with commas and no trailing comma, e.g. ["seat", "bell"] gives
        // ReportContent:seat,bell. A failed getString drops that item, and if it was the last one
        // the text ends with a comma.
        if (!reportInfo.type.isEmpty())
        {
            sb.append("Type:");
            sb.append(reportInfo.type + "\n");
            if (reportInfo.contentTypes != null)
            {
                sb.append("ReportContent:");
                int contentTypeCount = reportInfo.contentTypes.length();
                StringBuffer contentSb = new StringBuffer();
                for(int i = 0; i < contentTypeCount; i++)
                {
                    try {
                        if (i != contentTypeCount - 1)
                        {
                            sb.append(reportInfo.contentTypes.getString(i) + ",");
                            contentSb.append(reportInfo.contentTypes.getString(i) + ",");
                        }
                        else
                        {
                            sb.append(reportInfo.contentTypes.getString(i));
                            contentSb.append(reportInfo.contentTypes.getString(i));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Description and BikeId are appended unconditionally; StringBuffer writes a null value as
        // the text null.
        sb.append("\nDescription:");
        sb.append(reportInfo.description);
        sb.append("\nBikeId:");
        sb.append(reportInfo.bikeId);

        sb.append("\nPhone Brand:");
        sb.append(android.os.Build.BRAND);
        sb.append("\nPhone Model:");
        sb.append(android.os.Build.MODEL);
        sb.append("\nPhone Version:");
        sb.append(android.os.Build.VERSION.RELEASE);
        sb.append("\nApp Version:");
        sb.append(Services.appInfo.versionName);

        // NickName is written in every case. The Email line is added only when contactEmail
        // contains an @, so a non-empty value without one is left out.
        if (!contactEmail.isEmpty()) {
            if (contactEmail.contains("@"))
            {
                sb.append("\nEmail:");
                sb.append(contactEmail);
                sb.append("\nNickName:");
                sb.append(Services.user.getNickName());
            }
            else
            {
                sb.append("\nNickName:");
                sb.append(Services.user.getNickName());
            }
        } else {
            sb.append("\nNickName:");
            sb.append(Services.user.getNickName());
        }
        if (reportInfo.region != null) {
            sb.append("\nRegion:");
            // Lowercases the region and swaps spaces for underscores, e.g. New York becomes
            // region_new_york.
            String regionTag = "region_" + reportInfo.region.toLowerCase().replace(" ","_");
            sb.append(regionTag);
        }
        // Both coordinates must be non-zero. A reading with either one exactly 0 is treated as
        // unavailable, and the location field gets the same fallback text as the body.
        if (latitude != 0 && longitude != 0) {
            sb.append("\nLocation:");
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
            CustomField locationField = new CustomField(ZendeskFieldIds.locationFieldId, latitude + "," + longitude);
            fields.add(locationField);
        } else {
            sb.append("\nLocation:can not get device location");
            CustomField locationField = new CustomField(ZendeskFieldIds.locationFieldId, "Location:can not get device location");
            fields.add(locationField);
        }
        return  fields;
    }
}
