// The app's backend on this machine: Parse Server on PostgreSQL at /parse, and public/ (the
// settings file, the promo icon) at the root, on http://127.0.0.1:1337.
const path = require('path');
const fs = require('fs');

const dataDir = process.env.DATA_DIR || path.join(__dirname, 'data');
fs.mkdirSync(dataDir, { recursive: true });
process.chdir(dataDir); // parse-server writes ./logs and ./files here

const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');

const port = 1337;

async function main() {
  const server = new ParseServer({
    appId: 'liveline', // strings.xml: parse_application_id
    masterKey: process.env.MASTER_KEY || 'liveline-master',
    databaseURI: process.env.DATABASE_URI || 'postgres://postgres@127.0.0.1:5433/parse',
    serverURL: `http://127.0.0.1:${port}/parse`,
    filesAdapter: new FSFilesAdapter({ filesSubDirectory: 'files' }),
    allowClientClassCreation: true,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.use(express.static(path.join(__dirname, 'public')));
  app.listen(port, '127.0.0.1', () => console.log(`backend on http://127.0.0.1:${port}`));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
