#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, links their resources and the app's with aapt2
# into target/resources.ap_ and R.java, and tells Robolectric where the merged resources are.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-compiled" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar" "$T/res-compiled" "$T/generated-sources/r" "$T/assets" "$T/classes" "$T/test-classes"

packages=()
libs=()
for scope in main test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$T/aar-files/main/$name.aar" ] && continue
    dir="$T/aar/$name"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$out"; done
    [ "$scope" = test ] && continue
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
      libs+=(-R "$T/res-compiled/$name.zip")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
# The ad SDKs' R classes (com.qq.e.R, com.beizi.ad.R) are the app's own resources under their packages.
packages+=(com.qq.e com.beizi.ad)
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"

aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" -A "$T/assets" \
  --java "$T/generated-sources/r" --extra-packages "$extra" --auto-add-overlay --no-version-vectors \
  "${libs[@]}" -R "$T/res-compiled/app.zip"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tj.wifi.omnipotentkey
EOF
