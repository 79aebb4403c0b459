#!/bin/sh
# Regenerates the self-signed certificate of the stand-in's https names and the Java truststore.
set -e
cd "$(dirname "$0")"
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=backend-stand-in -keyout server.key -out server.crt \
  -addext "subjectAltName=DNS:social.backend.example,DNS:live.media-server.example,DNS:banner-store.example,DNS:crave-chat.firebaseio.com,DNS:*.firebaseio.com,DNS:api.instagram.com,DNS:localhost,IP:127.0.0.1"
rm -f truststore.jks
keytool -importcert -noprompt -alias backend-stand-in -file server.crt -keystore truststore.jks -storetype JKS -storepass changeit
