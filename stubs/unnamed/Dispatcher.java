/*
 * Stand-in for the NIFCLOUD mbaas SDK's user find callback, which no registry serves: the type
 * DelegatingDispatcher implements. Also holds the AdColony fragments' string helpers (the SHA-1
 * digest of a text and generated UUIDs), which they name under this type.
 */
package unnamed;

public interface Dispatcher extends UsersCallback {
    /** The SHA-1 digest of the text's UTF-8 bytes, as lower-case hex. */
    static String sha1(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-1")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The given number of random UUIDs. */
    static org.json.JSONArray generate(int number) {
        org.json.JSONArray uuids = new org.json.JSONArray();
        for (int i = 0; i < number; i++) {
            uuids.put(java.util.UUID.randomUUID().toString());
        }
        return uuids;
    }
}
