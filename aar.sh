#!/bin/bash
# Runs in generate-sources, after dependency:copy-dependencies put every resolved AAR in target/aar.
# 1. each AAR's classes.jar is unzipped into target/classes (javac's and surefire's class path);
# 2. app res + each AAR's res/ are compiled by aapt into target/resources.ap_, with an R class
#    for the app and for every library package (--extra-packages), all sharing the same ids;
# 3. test_config.properties tells Robolectric where the compiled resources and manifest are.
set -e
T=target; S=""; P=":com.zendesk.sdk:cyvinia.us.androidtoggleswitch"
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -q -o $a -d $d
  unzip -q -o $d/classes.jar -d $T/classes
  # aapt 1 knows <item type="id" name=".."/> but not the short <id name=".."/> newer AARs use
  [ -d $d/res/values ] && sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' $d/res/values/*.xml
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_resource_apk=%s/target/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n' \
  "$PWD" "$PWD" > $T/test-classes/com/android/tools/test_config.properties
