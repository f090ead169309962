#!/usr/bin/env bash
# Makes what lets the app reach the backend stand-in (stubs/server) at the hosts that its code
# names: a self-signed certificate for api.example, api-test.example and cdn.example (target/stub-server.p12),
# a trust store that holds it (target/stub-trust.p12), and a hosts file that maps those names to
# this machine (target/stub-hosts, at the loopback address given as the first argument). Run by Maven (phase generate-test-resources); both stores use
# the password "changeit".
set -euo pipefail
out=target
mkdir -p "$out"
if [ ! -f "$out/stub-trust.p12" ]; then
  rm -f "$out/stub-server.p12" "$out/stub-server.cer"
  keytool -genkeypair -noprompt -alias api -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=api.example -ext SAN=dns:api.example,dns:api-test.example,dns:cdn.example,dns:localhost,ip:127.0.0.1 \
    -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass changeit
  keytool -exportcert -alias api -keystore "$out/stub-server.p12" -storepass changeit -file "$out/stub-server.cer"
  keytool -importcert -noprompt -alias api -file "$out/stub-server.cer" \
    -keystore "$out/stub-trust.p12" -storetype PKCS12 -storepass changeit
fi
printf '%s api.example api-test.example cdn.example\n127.0.0.1 localhost\n' "${1:-127.0.0.1}" > "$out/stub-hosts"
