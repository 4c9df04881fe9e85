#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 1. unpack the AARs that maven-dependency-plugin copied to target/aars/{main,test}, putting their
#    classes on the class path (target/classes, or target/test-classes for test AARs);
# 2. patch the three things Debian's aapt v1 rejects in the unpacked library resources;
# 3. aapt: R for the app's packages and every library package with resources, compiled into
#    target/classes, and the resource apk that Robolectric loads (test_config.properties);
# 4. copy src/main/java, less the files listed in excluded-sources.txt, to target/app-src.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
android_jar=$1
framework=/usr/share/android-framework-res/framework-res.apk
app_packages=com.huawei.smartcampus.hlink.modulecontroller:com.huawei.smartcampus.common:com.huawei.smartcampus.core:com.huawei.smartcampus.hilinkapp.hms

mkdir -p "$t/classes" "$t/test-classes/com/android/tools"
res_args=()
packages=$app_packages
for scope in main test; do
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
  done
done

# aapt v1 rejects <id name=.../>, format= on android: attrs in declare-styleable, and forward @id/ references.
find "$t/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
find "$t/aar" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

gen=$t/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$t/resources.ap_"
find "$gen" -name '*.java' > "$t/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$t/classes" -cp "$android_jar" @"$t/r-sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.huawei.smartcampus.hlinkapp
PROPS

rm -rf "$t/app-src" && cp -rp "$root/src/main/java" "$t/app-src"
{ grep -v -e '^#' -e '^$' "$root/excluded-sources.txt" || true; } | sed 's#^src/main/java/##' | (cd "$t/app-src" && xargs -r rm -f)
