package com.veltanex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a zone's ads follow the ad server's answers (the SDK's AdCollection). */
@RunWith(RobolectricTestRunner.class)
public class AdCollectionTest {
    private static AdResponse answer(String... ids) throws Exception {
        StringBuilder ads = new StringBuilder();
        for (String id : ids) {
            ads.append(ads.length() > 0 ? "," : "").append("{\"ad_id\":\"").append(id)
                    .append("\",\"movie_url\":\"https://adreq-v1.example/media/").append(id).append(".mp4\"}");
        }
        return new AdResponse("{\"ads\":[" + ads + "]}");
    }

    @Test
    public void aNewAnswerKeepsOnlyItsAdsInItsOrderAndReplacesTheKeptOnes() throws Exception {
        AdCollection collection = new AdCollection("zone-1");
        collection.loadFromResponse(answer("a", "b", "c"));
        DownloadableAd oldC = collection.findAd("c");

        collection.loadFromResponse(answer("c", "a"));
        assertEquals(2, collection.getAds().size());
        assertEquals("c", collection.getAds().get(0).getAdId());
        assertEquals("a", collection.getAds().get(1).getAdId());
        assertNull(collection.findAd("b"));
        assertNotSame(oldC, collection.findAd("c"));
        assertEquals(2, collection.getUrls().size());
    }

    @Test
    public void anAdWhoseDownloadFailedIsDroppedAndTheOthersStay() throws Exception {
        AdCollection collection = new AdCollection("zone-1");
        collection.loadFromResponse(answer("a", "b"));
        DownloadableAd b = collection.findAd("b");
        collection.findAd("a").setDownloaded(false);
        collection.removeNotDownloaded();
        assertEquals(1, collection.getAds().size());
        assertSame(b, collection.getAds().get(0));
        assertEquals("[b]", collection.getDownloadedIds().toString());
    }
}
