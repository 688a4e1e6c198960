/*
 * Builds an ad request from a fixed endpoint plus query parameters for the ad group and unit, OS,
 * device, app, locale, screen size, carrier codes and targeting. The request is wrapped in an
 * AdInfoTask together with the child-directed flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Locale;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

public class AdRequestBuilder extends AdTaskFactory {

    @Override
    public AdInfoTask create(Context context, LoadRequest loadRequest, @Nullable LorlevikAdRequestTargeting lorlevikAdRequestTargeting) {
        // The base request is built once and copied into a fresh builder, so every parameter below
        // is added to that copy.
        final TrackingRequest siteCatalystRequest = new TrackingRequest.Builder("https://sh.adingo.jp/sdk/a/rv/").build();
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final TrackingRequest.Builder whiteLabelRequestBuilder = new TrackingRequest.Builder(siteCatalystRequest);
        // G and u carry the group and unit ids taken from the load request.
        whiteLabelRequestBuilder.add("G", loadRequest.getGroupId());
        whiteLabelRequestBuilder.add("u", loadRequest.getUnitId());
        // OS
        whiteLabelRequestBuilder.add("os", "Android");
        // SDK version
        whiteLabelRequestBuilder.add("sv", "7.0.1");
        // OS version
        whiteLabelRequestBuilder.add("osv", Build.VERSION.RELEASE);
        // Device model
        whiteLabelRequestBuilder.add("dm", Build.MODEL);
        // Application bundle name
        whiteLabelRequestBuilder.add("bundle", context.getPackageName());
        // ns carries the network status reported by DeviceInfo.
        whiteLabelRequestBuilder.add("ns", DeviceInfo.getNetworkType(context));
        // Language setting
        whiteLabelRequestBuilder.add("loc", Locale.getDefault().toString());
        // Screen resolution
        whiteLabelRequestBuilder.add("w", String.valueOf(displayMetrics.widthPixels));
        // Screen resolution
        whiteLabelRequestBuilder.add("h", String.valueOf(displayMetrics.heightPixels));
        // manufacturer
        whiteLabelRequestBuilder.add("make", Build.MANUFACTURER);
        // product
        whiteLabelRequestBuilder.add("hwv", Build.PRODUCT);
        // Application version
        whiteLabelRequestBuilder.add("apv", DeviceInfo.getAppVersion(context));
        // Mobile Country Code
        whiteLabelRequestBuilder.add("mcc", DeviceInfo.getMobileCountryCode(context));
        // Mobile Network Code
        whiteLabelRequestBuilder.add("mnc", DeviceInfo.getMobileNetworkCode(context));
        // Number of advertisements to be acquired
        whiteLabelRequestBuilder.add("adcount", "1");

        // Both locals are assigned on every branch, so the rate parameter and the task's flag
        // always describe the same targeting decision.
        final boolean isChildDirectedTreatment;
        final AgeGroup childDirectedAgeGroup;
        // Without targeting the request sends child and underage as false and omits rate.
        if (lorlevikAdRequestTargeting != null) {
            isChildDirectedTreatment = ChildDirectedConfigs.b(lorlevikAdRequestTargeting.c());
            if (!isChildDirectedTreatment) {
                // Personal targeting data is sent only when the request is not child-directed.
                if (lorlevikAdRequestTargeting.a() != null) {
                    whiteLabelRequestBuilder.add("age", String.valueOf(lorlevikAdRequestTargeting.a()));
                }
                if (lorlevikAdRequestTargeting.b() != null) {
                    // The birthday is sent as year-month-day text, formatted with the default
                    // locale.
                    whiteLabelRequestBuilder.add(
                            "birthday",
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lorlevikAdRequestTargeting.b())
                    );
                }
                if (lorlevikAdRequestTargeting.d() != null) {
                    // Gender is sent as the enum ordinal, so reordering that enum's constants
                    // changes the value sent.
                    whiteLabelRequestBuilder.add("gender", String.valueOf(lorlevikAdRequestTargeting.d().ordinal()));
                }
            } else {
                LorlevikAdRequestTargeting.a(lorlevikAdRequestTargeting);
            }
            whiteLabelRequestBuilder.add("child", isChildDirectedTreatment ? "true" : "false");
            // underage is sent from the targeting independently of the child-directed result.
            whiteLabelRequestBuilder.add("underage", lorlevikAdRequestTargeting.h() ? "true" : "false");
            childDirectedAgeGroup = ChildDirectedConfigs.a(lorlevikAdRequestTargeting.c());
        } else {
            whiteLabelRequestBuilder.add("child", "false");
            whiteLabelRequestBuilder.add("underage", "false");
            childDirectedAgeGroup = null;
            isChildDirectedTreatment = false;
        }
        // rate is added only when an age group is resolved for the targeting, using that group's
        // key.
        if (childDirectedAgeGroup != null) {
            whiteLabelRequestBuilder.add("rate", childDirectedAgeGroup.key);
        }

        // The child-directed flag goes both into the query and into the task itself.
        return new AdInfoTask(context, whiteLabelRequestBuilder.build(), isChildDirectedTreatment);
    }
}
