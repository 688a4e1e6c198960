/*
 * Configures an AdManager2 for rewarded video. The constructor registers one wrapper per network
 * in videoAds, and each wrapper gets three unit ids read from string resources. The create methods
 * build the Maio, Unity and Nend wrappers when the base class asks for them. getAdNetwork turns a
 * network code string into an AdNetwork. AdMode names three modes with codes 0 to 2, in the same
 * order as the default, bonus and minishindan slots of the id lists.
 */
package unnamed;

import android.app.Activity;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

public class VideoAdHelper extends AdManager2 {


    public VideoAdHelper( Activity parent )
    {
        super(parent);

        {
            // Each block fills three slots with a single id, so every slot uses the same unit. The
            // blocks add their wrappers in the order AdMob, Facebook, ADX, lorlevik, which is the
            // order of the ordinals 0 to 3 that getAdNetwork assigns.
            final String id = parent.getString( R.string.admob_reward_default );
            final ArrayList< String > ids = new ArrayList<>();
            ids.add( id );
            ids.add( id );
            ids.add( id );

            final RewardedVideoWrapper helper = new RewardedVideoWrapper( parent, parent.getString( R.string.admob_pub_id ), ids );
            videoAds.add( helper );
        }

        {
            final String placementId = parent.getString( R.string.facebook_audience_network_reward_placement_id );
            final ArrayList< String > ids = new ArrayList<>();
            ids.add( placementId );
            ids.add( placementId );
            ids.add( placementId );

            // The Facebook wrapper takes only the placement ids and no app-level id.
            final RewardedVideoWrapper2 helper = new RewardedVideoWrapper2( parent, ids );
            videoAds.add( helper );
        }

        {
            final String unitId = parent.getString( R.string.adx_unit_id_reward_default );
            final ArrayList< String > ids = new ArrayList<>();
            ids.add( unitId );
            ids.add( unitId );
            ids.add( unitId );

            final AdxRewardedVideoWrapper helper = new AdxRewardedVideoWrapper( parent, ids );
            videoAds.add( helper );
        }

        {
            // lorlevik needs a group id passed on its own; only the unit id fills the three slots.
            final String groupId = parent.getString( R.string.lorlevik_reward_default_group_id );
            final String unitId = parent.getString( R.string.lorlevik_reward_default_unit_id );
            final ArrayList< String > ids = new ArrayList<>();
            ids.add( unitId );
            ids.add( unitId );
            ids.add( unitId );

            final LorlevikRewardedVideoWrapper helper = new LorlevikRewardedVideoWrapper( parent, groupId, ids );
            videoAds.add( helper );
        }

    }


    @Override
    public MaioRewardedVideoWrapper createMaioAd( final Activity parent )
    {
        // The three zone slots are named default, bonus and minishindan, the same order as AdMode
        // codes 0, 1 and 2.
        final String zoneId = null;
        final String zoneId_bonus = null;
        final String zoneId_minishindan = null;

        final ArrayList< String > ids = new ArrayList<>();
        ids.add( zoneId );
        ids.add( zoneId_bonus );
        ids.add( zoneId_minishindan );

        return new MaioRewardedVideoWrapper( parent, parent.getString( R.string.maio_id ), ids );
    }


    @Override
    public UnityAdsWrapper createUnityAd( final Activity parent )
    {
        // One reward zone fills all three slots, and the Unity game id is passed to the wrapper on
        // its own.
        final String id = parent.getString( R.string.unity_default_reward_zone );

        final ArrayList< String > ids = new ArrayList<>();
        ids.add( id );
        ids.add( id );
        ids.add( id );

        return new UnityAdsWrapper( parent, parent.getString( R.string.unity_game_id ), ids );
    }


    @Override
    public NendRewardedVideoWrapper createNendAd( final Activity parent )
    {
        // The bonus slot uses the reward key and spot id, while the minishindan slot reuses the
        // default key and spot id. idList and spotIdList must stay in step at indexes 0, 1 and 2.
        final String id = parent.getString( R.string.nend_video_default_api_key );
        final String bonusId = parent.getString( R.string.nend_video_reward_api_key );
        final String minishindanId = parent.getString( R.string.nend_video_default_api_key );

        final int spotId = parent.getResources().getInteger( R.integer.nend_video_default_spot_id );
        final int bonusSpotId = parent.getResources().getInteger( R.integer.nend_video_reward_spot_id );
        final int minishindanSpotId = parent.getResources().getInteger( R.integer.nend_video_default_spot_id );

        final ArrayList< String > idList = new ArrayList<>();
        final ArrayList< Integer > spotIdList = new ArrayList<>();
        idList.add( id );
        idList.add( bonusId );
        idList.add( minishindanId );
        spotIdList.add( spotId );
        spotIdList.add( bonusSpotId );
        spotIdList.add( minishindanSpotId );

        return new NendRewardedVideoWrapper( parent, idList, spotIdList );
    }


    /**
     * Returns a new InterstitialAdManager on every call; nothing is cached here.
     */
    @Override
    public InterstitialAdManager createInterstitialAdManager( final Activity parent )
    { return new InterstitialAdManager( parent ); }


    @Override
    public AdNetwork getAdNetwork( final String adNetworkCode )
    {
        // The lookup runs in two steps: the code string picks an ordinal, then the ordinal picks
        // the enum. For example, "adx" gives 2 and then ADX, while "admob" without the suffix
        // gives -1. A null code throws NullPointerException, because a switch on a String calls
        // hashCode.
        int ordinal;
        switch( adNetworkCode )
        {
            case "admob_0_1":
                ordinal = 0;
                break;

            case "facebook":
                ordinal = 1;
                break;

            case "adx":
                ordinal = 2;
                break;

            case "lorlevik":
                ordinal = 3;
                break;

            default:
                ordinal = -1;
                break;
        }

        final AdNetwork an;

        switch( ordinal )
        {
            case 0:
                an = AdNetwork.ADMOB;
                break;

            case 1:
                an = AdNetwork.FACEBOOK;
                break;

            case 2:
                an = AdNetwork.ADX;
                break;

                case 3:
                an = AdNetwork.LORLEVIK;
                break;

            // Every unmatched ordinal, including -1, yields MAIO, so this method never returns
            // null.
            default:
                an = AdNetwork.MAIO;
                break;
        }

        return an;
    }



    /**
     * Codes 0 to 2 line up with the default, bonus and minishindan slot names used in the id lists
     * above.
     */
    public enum AdMode implements AdCode {
        DEFAULT( 0 ),
        BONUS( 1 ),
        MINISHINDAN( 2 );

        public final int code;
        AdMode( final int code )
        { this.code = code; }
    }

}
