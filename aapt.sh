# Links src/main/res with every AAR's res/ into target/resources.ap_ and writes the R classes.
set -e
cd "$(dirname "$0")"
mkdir -p target/aars
for f in target/aar-files/*.aar; do n=$(basename $f .aar); [ -d target/aars/$n ] || unzip -q -o $f -d target/aars/$n; done
out=target/generated-sources/r; mkdir -p $out target/test-classes/com/android/tools
S=""; P=""
for d in target/aars/*/; do
  [ -d "$d/res" ] && S="$S -S $d/res"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  # The first commit holds these three R classes with fixed numbers (pinned in public.xml).
  case $p in android.support.transition|android.support.v7.cardview|android.support.v7.recyclerview) continue;; esac
  P="$P:$p"
done
aapt package -f -m --auto-add-overlay -J $out -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages ${P#:}
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > target/test-classes/com/android/tools/test_config.properties
