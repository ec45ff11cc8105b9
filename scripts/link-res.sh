#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each unpacked AAR on the class path
# (target/classes) and links the app's res/ with every library's res/ through Debian's aapt into R classes
# (one per package) and the resource package that Robolectric loads (test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aar=$target/aar
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "link-res: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes"
res_dirs=("$base/src/main/res")
packages=()
for f in "$aar"/*.aar "$aar"/*.apklib; do
  d=${f%.*}
  if [ ! -d "$d" ]; then mkdir -p "$d" && (cd "$d" && unzip -q -o "$f"); fi
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unpacked" ]; then
    (cd "$target/classes" && unzip -o -q "$d/classes.jar" -x 'META-INF/*') && touch "$d/.unpacked"
  fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt links against API 29 and predates <id> tags: link a copy without android:lStar, with <item type="id">.
    rm -rf "$d/res-aapt"; cp -r "$d/res" "$d/res-aapt"
    grep -rlsE 'android:lStar|<id name=' "$d/res-aapt" | xargs -r sed -i -e '/android:lStar/d' \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e 's|<id name="\([^"]*\)"></id>|<item type="id" name="\1"/>|g' || true
    res_dirs+=("$d/res-aapt")
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
args=()
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -A "$base/src/main/assets" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.brivavan.shopserve
PROPS
