#!/bin/sh
# Called by maven-antrun-plugin (generate-sources). $1 = target dir, $2 = the app's package.
# Merges the classes.jar of every AAR into target/classes, then runs Debian's aapt over the app's
# res plus every AAR's res: R.java for the app and each library package, and the resource apk
# that Robolectric reads (named in com/android/tools/test_config.properties).
set -e
T="$1"; PKG="$2"; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES="-S src/main/res"; PKGS=""
# 1) unpack the AARs and rewrite the AAPT2-only syntax of their res for aapt1
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"; [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  [ -d "$d/res" ] || continue
  # variants for API 30+ name framework resources that API 29's framework-res lacks
  find "$d/res" -mindepth 1 -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' | xargs -r rm -rf
  find "$d/res" -name '*.xml' | xargs -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
    s{"\@id/}{"\@+id/}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar"/>}g
      and s{<resources([^>]*)>}{<resources$1><attr name="android_lStar" format="float"/>};
    '
done
# 2) inline AAPT2 <macro>s: @macro/x becomes its value, then the <macro> elements go
if cat "$T"/aar/*/res/values/*.xml 2>/dev/null | grep -q '<macro '; then
  cat "$T"/aar/*/res/values/*.xml | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$T/aar/macros.tsv"
  grep -rl -e '@macro/' -e '<macro ' "$T"/aar/*/res | xargs -r perl -pi -e '
    BEGIN { open M, "<", "'"$T"'/aar/macros.tsv"; while (<M>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
    s{<macro name="[^"]+">[^<]*</macro>}{}g;
    for my $i (1..5) { s{\@macro/([\w.]+)}{$m{$1}}g }'
fi
# 3) library classes onto the class paths; res dirs and packages for aapt
for d in "$T"/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null; done
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^$' | sort -u | paste -sd: -)
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
# 4) aapt, unless nothing of the app's resources changed since the last run,
# and the R classes, compiled once here (~300 MB of source) straight into target/classes
if [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$T/resources.ap_" 2>/dev/null)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml $RES $ASSETS -I "$FW" \
    -J "$T/generated-sources/r" --extra-packages "$PKGS" \
    -F "$T/resources.ap_"
  find "$T/generated-sources/r" -name R.java | xargs javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes"
  # the Java classes inline R's ids: new ids mean they all compile again
  find "$T/main-java" -name '*.java' -exec touch {} +
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
