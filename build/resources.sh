#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aar, puts their classes on the class paths (main AARs into target/classes,
# test-only ones into target/test-classes) and runs Debian's aapt to make R for the app and the
# AAR packages, and the resource package that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
pkgs=()
for kind in main test; do
    out="$T/classes"
    [ "$kind" = test ] && out="$T/test-classes"
    for aar in "$T/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$kind" = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
        d="$T/aar-x/$name"
        if [ ! -d "$d" ]; then
            unzip -qo "$aar" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
            done
            # aapt v1 wants <item type="id" name=...> where newer AARs write <id name=...>
            [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' \
                -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        fi
        if [ "$kind" = main ] && [ -d "$d/res" ]; then
            res_args+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$extra"
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

# The stand-in web server (stubs/stubserver): its TLS key, and the hosts file that points the app's
# server hosts at this machine (read through -Djdk.net.hosts.file, see pom.xml).
if [ ! -f "$T/stub-server.p12" ]; then
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=diagnosis.example" -ext "SAN=dns:diagnosis.example,dns:ads.example,dns:cdn.example,dns:app-banner.example,dns:shindan-app.example,dns:puzzle-api.example,dns:mbaas.api.nifcloud.com,dns:sh.adingo.jp,dns:adg.example,dns:five-ad.example,dns:a-mobile.genieesspv.jp,dns:adreq-v1.example,dns:nend-ad.example,dns:video.ads.example,dns:hv.adingo.jp,dns:localhost" \
        -storetype PKCS12 -keystore "$T/stub-server.p12" -storepass stubpass -keypass stubpass >/dev/null 2>&1
fi
echo "127.0.0.1 diagnosis.example ads.example cdn.example app-banner.example shindan-app.example puzzle-api.example mbaas.api.nifcloud.com sh.adingo.jp adg.example five-ad.example a-mobile.genieesspv.jp adreq-v1.example nend-ad.example video.ads.example hv.adingo.jp localhost" > "$T/stub-hosts"
