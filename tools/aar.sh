#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (classes onto the class path, res/ for aapt), then has
# Debian's aapt make R.java for the app and each library package, and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/generated-sources/r && mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -q -o "$a" classes.jar -d $T/aar-res/$n 2>/dev/null && unzip -q -o $T/aar-res/$n/classes.jar -d $T/classes -x "META-INF/*" 2>/dev/null | grep -v caution || true
  unzip -q -o "$a" 'res/*' AndroidManifest.xml -d $T/aar-res/$n 2>/dev/null || true
  [ -d $T/aar-res/$n/res ] && find $T/aar-res/$n/res -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
  if [ -d $T/aar-res/$n/res ]; then S="$S -S $T/aar-res/$n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar-res/$n/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.gardario.im
P
