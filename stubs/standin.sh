#!/bin/bash
# Starts / stops the stand-in server (server/StandIn.java) for the outside hosts the program names.
# Usage: stubs/standin.sh start [latest version, default $STANDIN_VERSION or 0] | stop
# Makes the https key store (standin.p12) and the program's trust store (truststore.jks) if missing.
D=$(cd "$(dirname "$0")" && pwd)
case "$1" in
start)
  if [ ! -f "$D/standin.p12" ]; then
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service.example \
      -ext SAN=dns:service.example,dns:server.example,dns:www.openapi.ro,dns:portalquery.just.ro,dns:www.scj.ro \
      -keystore "$D/standin.p12" -storetype PKCS12 -storepass changeit -keypass changeit || exit 1
    rm -f "$D/truststore.jks"
  fi
  if [ ! -f "$D/truststore.jks" ]; then
    keytool -exportcert -alias standin -keystore "$D/standin.p12" -storepass changeit -rfc -file "$D/standin.crt" &&
    keytool -importcert -noprompt -alias standin -file "$D/standin.crt" -keystore "$D/truststore.jks" \
      -storetype JKS -storepass changeit 2>/dev/null || exit 1
  fi
  : >>"$D/received.log"
  java "$D/server/StandIn.java" "$D" "${2:-${STANDIN_VERSION:-0}}" >>"$D/standin.out" 2>&1 &
  echo $! >"$D/standin.pid"
  for i in $(seq 60); do
    (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && exit 0
    sleep 0.5
  done
  echo "stand-in server did not start (see $D/standin.out)" >&2; exit 1;;
stop)
  [ -f "$D/standin.pid" ] && kill "$(cat "$D/standin.pid")" && rm -f "$D/standin.pid";;
*) echo "usage: $0 start [version] | stop" >&2; exit 2;;
esac
