#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes), rewrites the aapt2-only res syntax that Debian's aapt 1 rejects, and runs aapt.
set -eu
T=target; A=$T/aar; G=$T/generated-sources/aapt
rm -rf "$A" "$G"; mkdir -p "$A" "$G" "$T/classes" "$T/aapt"
for f in "$T"/aar-files/*.aar; do
  d="$A/$(basename "$f" .aar)"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
# aapt 1: <id name=".."/> -> <item type="id" .../>; no format= on android: attrs in declare-styleable;
# a % dimen only as <item type="dimen">
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$A"/*/res/values*/*.xml
# Debian's framework-res.apk is API 29: drop the -v31.. variants (android:lStar, system colours)
find "$A" -path '*/res/*' -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -prune -exec rm -rf {} +
# android:lStar (API 31) is not in API 29's framework: drop it from core's ColorStateListItem styleable
# (its R field is put back below as an alias of the app-namespace lStar)
sed -i 's#<attr name="android:lStar"/>##g' "$A"/*/res/values/values.xml
# aapt 1 resolves @id/x only after the file with @+id/x: make every reference a declaration
find "$A" -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
# aapt 1 knows no <macro>: inline each @macro/NAME with its value, then drop the definitions
for v in "$A"/*/res/values/values.xml; do
  grep -q '<macro ' "$v" || continue
  r=$(dirname "$(dirname "$v")")
  sed -nE 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s~@macro/\1([^a-z0-9_]|$)~\2\\1~g#p' "$v" > "$T/macros.sed"
  grep -rlE '@macro/' "$r" | xargs -r sed -i -E -f "$T/macros.sed"
  sed -i '/<macro /d' "$v"
done
# public.xml: each resource that res/ defines keeps the id that the hand-kept R.java gives it
P=$T/res-pub/values; mkdir -p "$P"; RJ=src/main/java/ir/draralix/cafeeitaa/R.java
{ echo '<resources>'
  sed -nE 's#^ *public static final class ([a-z]+) .*#T \1#p; s#^ *public static final int ([A-Za-z0-9_]+) = (0x7f[0-9a-f]+);#\1 \2#p' "$RJ" |
  while read -r n id; do
    [ "$n" = T ] && { t=$id; continue; }
    case $t in
      id) echo "<item type=\"id\" name=\"$n\"/>"; ok=1 ;;
      style) n=$(echo "$n" | tr _ .); grep -qs "name=\"$n\"" src/main/res/values/*.xml && ok=1 || ok= ;;
      string|color|dimen|array|attr) grep -qs "name=\"$n\"" src/main/res/values/*.xml && ok=1 || ok= ;;
      *) ls src/main/res/"$t"*/"$n".* >/dev/null 2>&1 && ok=1 || ok= ;;
    esac
    # anim and attr swap type ids here; SwapTypes swaps them back after aapt
    case $t in anim) id=0x7f04${id#0x7f01} ;; attr) id=0x7f01${id#0x7f04} ;; esac
    if [ -n "$ok" ]; then echo "<public type=\"$t\" name=\"$n\" id=\"$id\"/>"; fi
  done
  echo '</resources>'; } > "$P/public.xml"
S="-S $T/res-pub"; for r in "$A"/*/res; do S="$S -S $r"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$G" -F "$T/aapt/resources.ap_"
R="$G/com/app/cafeeita/R.java"
java build/SwapTypes.java 1 4 "$T/aapt/resources.ap_" "$R"
sed -i -E 's#^(\s*public static final int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#; s#public static final class #public static class #' "$R"
# each library package gets an R whose nested classes inherit the app's (getstatic resolves through superclasses)
types=$(sed -nE 's#^\s*public static class ([a-z]+) \{#\1#p' "$R")
while read -r p; do
  [ -n "$p" ] || continue; d="$G/$(echo "$p" | tr . /)"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends com.app.cafeeita.R.$t {}"; done; echo "}"; } > "$d/R.java"
done < build/r-packages.txt
