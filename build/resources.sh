#!/usr/bin/env bash
# Compiles and links the app's resources with aapt2 against Debian's framework-res.apk, keeping the ids
# of the committed R classes, and puts the AARs' classes on the class path (Maven puts no AAR there).
set -euo pipefail
T=target; A=$T/aars; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/res $T/generated-sources/r; mkdir -p $T/res $T/generated-sources/r $T/classes $T/test-classes
libs=(); pkgs=()
for f in $A/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ "$n" = core ]; then # android:lStar (API 31) is not in API 29's framework-res
      sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar"/>#' "$d/res/values/values.xml"
      grep -q 'attr name="android_lStar" format' "$d/res/values/values.xml" ||
        sed -i 's#<resources>#<resources><attr name="android_lStar" format="float"/>#' "$d/res/values/values.xml"
    fi
    aapt2 compile --dir "$d/res" -o $T/res/$n.zip
    libs+=(-R $T/res/$n.zip)
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != androidx.recyclerview ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then pkgs+=("$p"); fi
  out=$T/classes; [ "$n" = monitor ] && out=$T/test-classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
# stable ids from the committed R classes (styleable left out)
python3 - > $T/res/stable-ids.txt <<'PY'
import re
for f in ["src/main/java/com/brarivio/perfectmantra/R.java", "src/main/java/androidx/recyclerview/R.java"]:
    cls = None
    for line in open(f):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: cls = m.group(1); continue
        m = re.match(r'\s*public static (?:final )?int (\w+) = (-?\d+);', line)
        if m and cls and cls != "styleable":
            print("com.brarivio.perfectmantra:%s/%s = 0x%08x" % (cls, m.group(1), int(m.group(2)) & 0xffffffff))
PY
sort -u -o $T/res/stable-ids.txt $T/res/stable-ids.txt
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay --warn-manifest-validation $([ -d src/main/assets ] && echo -A src/main/assets) \
  "${libs[@]}" -R $T/res/app.zip --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --stable-ids $T/res/stable-ids.txt --min-sdk-version 21 --target-sdk-version 34
rm -f $T/generated-sources/r/com/brarivio/perfectmantra/R.java $T/generated-sources/r/androidx/recyclerview/R.java
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.brarivio.perfectmantra
android_merged_assets=$PWD/src/main/assets
P
