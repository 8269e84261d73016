CREATE TABLE uploads (resource_uri TEXT, item_name TEXT, id TEXT PRIMARY KEY, offset INTEGER, chunk_size INTEGER, folder_id TEXT, upload_state INTEGER, number_of_chunks INTEGER, current_chunk INTEGER, autoupload INTEGER, file_path TEXT, media_store_id INTEGER);
CREATE TABLE downloads (id TEXT PRIMARY KEY, item_id TEXT, local_path TEXT, download_id INTEGER);
