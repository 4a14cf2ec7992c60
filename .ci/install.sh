#!/usr/bin/env bash
# Installs what the build needs and a new machine lacks: Debian's aapt2 and trixie's android-framework-res
# (Android 14 attributes that current AndroidX resources link against).
set -euo pipefail
SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
if ! command -v aapt2 >/dev/null; then
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt >/dev/null
fi
if ! dpkg-query -W -f='${Version}' android-framework-res 2>/dev/null | grep -q '^1:1[4-9]'; then
  list=/etc/apt/sources.list.d/trixie-framework-res.list
  # The Debian archive this machine's own apt sources use.
  mirror=$(grep -hsoE '(https?|file)://[^ ]*/debian/?( |$)' /etc/apt/sources.list /etc/apt/sources.list.d/* \
    | head -n 1 | tr -d ' ' || true)
  echo "deb ${mirror%/} trixie main" | $SUDO tee "$list" >/dev/null
  $SUDO apt-get update -qq -o Dir::Etc::sourcelist="$list" -o Dir::Etc::sourceparts=- -o APT::Get::List-Cleanup=0
  tmp=$(mktemp -d)
  (cd "$tmp" && apt-get download -qq -t trixie android-framework-res)
  $SUDO dpkg -i "$tmp"/android-framework-res_*.deb >/dev/null
  $SUDO rm -f "$list"; $SUDO apt-get update -qq || true
  rm -rf "$tmp"
fi
