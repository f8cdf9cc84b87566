#!/usr/bin/env bash
# Run by Maven before compiling: puts each unpacked aar's classes on the classpath, makes R with
# Debian's aapt (apt-get install aapt android-framework-res), and tells Robolectric where the
# resources are.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools src/main/assets
res=()
pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}/
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x module-info.class META-INF/MANIFEST.MF -d $t/classes; fi
  done
  if [ -d "$d"res ]; then res+=(-S "$d"res); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=maurya.indar.torrentmovies
END
