/*
 * On each timer run, walks every spot the manager holds and decides which to load. Statuses are
 * routed through the SpotStatusSwitch and AdStatusSwitch ordinal tables. Spots routed to case 1
 * have their ads checked one by one, and loading starts for ads in states that always load, ads
 * past a 60-second retry delay or ads that have expired. Spots routed to case 2 are reset and
 * reloaded once 60 seconds have passed since their error.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimerTask;

public final class SpotStatusTimerTask extends TimerTask {

    public final ImobileAdsManager manager;

    public SpotStatusTimerTask(ImobileAdsManager adsManager) {
        super();
        this.manager = adsManager;
    }

    @Override
    public final void run() {
        ColorUtils.log((Throwable) null);
        for (Map.Entry<String, SpotState> iterator : ImobileAdsManager.getSpotStates(this.manager).entrySet()) {
            StringBuilder stringBuffer = StringUtil.newBuilderWith("Spot status:");
            stringBuffer.append(iterator.getValue().status);
            stringBuffer.append(" on spot:");
            stringBuffer.append(iterator.getValue().spotId);
            ColorUtils.log((Throwable) null);
            // Statuses whose table entry is neither 1 nor 2 are skipped.
            switch (SpotStatusSwitch.b[iterator.getValue().status.ordinal()]) {
                case 1:
                    SpotState spotState = iterator.getValue();
                    // Called for every case-1 spot before the checks, even when the spot then
                    // turns out to have no ads or to be stopped.
                    ImobileAdsManager.prepare(manager);
                    if (spotState.adCount != 0 && spotState.status != SpotStatus.STOP && spotState.status != SpotStatus.ERROR) {
                        Calendar instance = Calendar.getInstance();

                        // i counts case-6 ads that have not yet expired and feeds the available-ad
                        // count; 2 unexpired ads out of 5 give 2/5.
                        int i = 0;
                        for (AdBase ad : spotState.ads) {
                            StringBuilder stringBuffer2 = StringUtil.newBuilderWith("ad status:");
                            stringBuffer2.append(ad.state);
                            stringBuffer2.append(" on spot:");
                            stringBuffer2.append(spotState.spotId);
                            ColorUtils.log((Throwable) null);

                            boolean check;
                            switch (AdStatusSwitch.b[ad.state.ordinal()]) {
                                // Ad states mapped to 1–3 start loading at once.
                                case 1:
                                case 2:
                                case 3:
                                    check = true;
                                    break;
                                case 4:
                                case 5:
                                    instance.setTime(ad.getUpdatedAt());
                                    // Field 13 is Calendar.SECOND, so this is the update time plus
                                    // 60 s, and loading restarts only once now is strictly later.
                                    instance.add(13, 60); // 60sec
                                    if ((new Date()).compareTo(instance.getTime()) > 0) {
                                        check = true;
                                        break;
                                    }
                                    StringBuilder sb3 = StringUtil.newBuilderWith("Error retry not reach time. on spot:");
                                    sb3.append(spotState.spotId);
                                    ColorUtils.log((Throwable) null);
                                    check = false;
                                    break;
                                case 6:
                                    // Case 6 requires the ad to be a WebViewAd, and it reloads
                                    // once the expire date has passed.
                                    if ((new Date()).compareTo(((WebViewAd) ad).expireDate) > 0) {
                                        check = true;
                                        break;
                                    }
                                    i++;
                                    check = false;
                                    break;
                                // The same 60-second rule as cases 4 and 5.
                                case 7:
                                    // 60秒経ったら再度読み込み許可
                                    instance.setTime(ad.getUpdatedAt());
                                    instance.add(13, 60);
                                    if ((new Date()).compareTo(instance.getTime()) > 0) {
                                        check = true;
                                        break;
                                    }
                                    check = false;
                                    break;
                                default:
                                    check = false;
                                    break;
                            }
                            if (check) {
                                ad.startLoading(spotState);
                            }
                        }// forend ad

                        StringBuilder sb4 = StringUtil.newBuilderWithIntAndString("available ad:", i, "/");
                        sb4.append(spotState.adCount);
                        sb4.append(" on spot:");
                        sb4.append(spotState.spotId);
                        ColorUtils.log((Throwable) null);
                    }
                    break;
                case 2:
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(iterator.getValue().errorDate);
                    // An error at time t allows a reset to NONE and a reload only after t plus 60
                    // s.
                    calendar.add(13, 60); // 60秒後を読み込み許可時刻とする
                    if ((new Date()).compareTo(calendar.getTime()) > 0) {
                        iterator.getValue().setStatus(SpotStatus.NONE);
                        iterator.getValue().reload();
                    } else {
                        StringBuilder stringBuffer5 = StringUtil.newBuilderWith("Error retry not reach time. on spot:");
                        stringBuffer5.append(iterator.getValue().spotId);
                        ColorUtils.log((Throwable) null);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
