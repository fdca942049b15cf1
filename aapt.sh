#!/bin/sh
# Run by Maven (generate-sources) in ${basedir}: unpack AARs, put their classes on the class
# paths, rewrite AAPT2-only syntax, let aapt make R.java (app + library packages) and app.ap_.
set -eu
T=${1:-target}
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/generated-sources/r $T/classes $T/test-classes
S=""; P=""
for f in $T/aar/*/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar/x/$(basename "$f" .aar)
  mkdir -p "$d" && unzip -qo "$f" -d "$d"
  case "$f" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) knows neither AAPT2's <id name=".."/>, nor a format on android: attrs, nor % dimens
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' {} +
    # nor forward references to ids declared later (@id/x before @+id/x)
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # nor AAPT2 <macro>s (material): replace each @macro/NAME by its value
    if grep -rqs '<macro ' "$d/res"; then
      grep -rh '<macro ' "$d/res" | sed -n \
        's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\([^A-Za-z0-9_]\\)|\2\\1|g#p' > "$d/macros.sed"
      grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
      grep -rl '<macro ' "$d/res" | xargs sed -i '/<macro /d'
    fi
    S="$S -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I $T/android-res -J $T/generated-sources/r -F $T/app.ap_ \
  ${P:+--extra-packages "${P#:}"}
# aapt (v1) has no navigation type: the Navigation graphs are xml resources (src/main/res/xml,
# root element <navigation>) and R.navigation names them too, as the code reads them
N=$(grep -l '^<navigation' src/main/res/xml/*.xml 2>/dev/null | sed 's#.*/##; s#\.xml$##')
if [ -n "$N" ]; then
  R=$T/generated-sources/r/com/dranemex/eduvideo/R.java
  sed -i '$d' "$R"
  { echo '    public static final class navigation {'
    for n in $N; do echo "        public static final int $n = xml.$n;"; done
    echo '    }'; echo '}'; } >> "$R"
fi
