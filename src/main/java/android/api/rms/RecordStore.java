/*
 * MIDP record store held in memory as a list of byte arrays and mirrored in one file under the
 * app's files directory. openRecordStore reads the whole file once; every addRecord and setRecord
 * then rewrites the whole file through save. Record ids are list positions plus one, and no record
 * is ever removed, so valid ids always run from 1 to getNumRecords().
 */
package android.api.rms;

import android.api.midlet.MIDlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

// 每个记录仓库是应用 files 目录下的一个文件, 每次改动立即写入
public class RecordStore {
	private File mFile;
	private Vector<byte[]> mRecords = new Vector<byte[]>();

	private RecordStore(File file) {
		mFile = file;
	}

	private static File getFile(String name) {
		return new File(MIDlet.Midlet.getFilesDir(), name);
	}

	public static RecordStore openRecordStore(String name, boolean createIfNecessary)
			throws RecordStoreException, RecordStoreNotFoundException {
		RecordStore rs = new RecordStore(getFile(name));
		try {
			if (rs.mFile.exists()) {
				DataInputStream in = new DataInputStream(new FileInputStream(rs.mFile));
				// File layout: a record count, then for each record its byte length followed by
				// its bytes, all ints big-endian as DataInputStream reads them.
				for (int n = in.readInt(); n > 0; n--) {
					byte[] record = new byte[in.readInt()];
					in.readFully(record);
					rs.mRecords.addElement(record);
				}
				in.close();
			} else if (createIfNecessary) {
				// A new store is written at once with a count of 0, so the file exists for the
				// next open.
				rs.save();
			} else {
				throw new RecordStoreNotFoundException(name);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException, RecordStoreNotFoundException {
		// File.delete returns false whenever the file is not removed, and every such case is
		// reported as not found.
		if (!getFile(name).delete()) {
			throw new RecordStoreNotFoundException(name);
		}
	}

	private void save() throws RecordStoreException {
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(mFile));
			out.writeInt(mRecords.size());
			for (int i = 0; i < mRecords.size(); i++) {
				byte[] record = mRecords.elementAt(i);
				out.writeInt(record.length);
				out.write(record);
			}
			out.close();
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	// 记录号从 1 开始
	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		// The bytes are copied, so later changes to the caller's array do not reach the store.
		mRecords.addElement(copy(data, offset, numBytes));
		save();
		// The new record's id is the new size: with 2 records stored, the added one gets id 3.
		return mRecords.size();
	}

	public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
		checkId(recordId);
		mRecords.setElementAt(copy(data, offset, numBytes), recordId - 1);
		save();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		checkId(recordId);
		// A clone is returned, so the stored bytes change only through setRecord.
		return mRecords.elementAt(recordId - 1).clone();
	}

	public int getNumRecords() {
		return mRecords.size();
	}

	// 改动已在写入时存盘
	public void closeRecordStore() throws RecordStoreException {
	}

	private void checkId(int recordId) throws RecordStoreException {
		if (recordId < 1 || recordId > mRecords.size()) {
			throw new RecordStoreException("invalid record id " + recordId);
		}
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		// arraycopy throws if offset plus numBytes runs past the end of data.
		System.arraycopy(data, offset, b, 0, numBytes);
		return b;
	}
}
