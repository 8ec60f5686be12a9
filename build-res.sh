#!/usr/bin/env bash
# Run by Maven (generate-sources) after it has copied the AARs to target/aar: unpacks each AAR,
# puts its classes on the class path (target/classes), and runs Debian's aapt over the app's
# resources and the AARs', which makes R for the app and each library package and the resource
# package that Robolectric reads (named in com/android/tools/test_config.properties).
set -eu
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
extra=
mkdir -p $t/classes/com/android/tools $t/generated-sources/r
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $t/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "${extra#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.RaldaDex.BoanoiteImagem \
  > $t/classes/com/android/tools/test_config.properties
