/*
 * Saves a name and phone number as a new contact in three inserts. The first insert creates an
 * empty raw contact. The id parsed from its URI links a name data row and a mobile phone data row
 * to it. One ContentValues is reused throughout.
 */
package lxkj.com.zhuangxiu.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.widget.Toast;

/**
 * Adds a contact to the address book. Needs WRITE_CONTACTS.
 */
public class SavePhoneUtil {
    private final Context context;

    public SavePhoneUtil(Context context) {
        this.context = context;
    }

    public void savePhone(String name, String phone) {
        ContentResolver resolver = context.getContentResolver();
        // This object is empty for the first insert, then gets the name fields, and is cleared
        // before it gets the phone fields.
        ContentValues values = new ContentValues();
        // An empty raw contact first; its id links the name and phone rows.
        Uri rawUri = resolver.insert(RawContacts.CONTENT_URI, values);
        // When the raw contact cannot be created, the user sees "保存失败" and no data rows are
        // written.
        if (rawUri == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        long rawId = ContentUris.parseId(rawUri);

        values.put(Data.RAW_CONTACT_ID, rawId);
        // StructuredName.CONTENT_ITEM_TYPE marks the row as a name, and only GIVEN_NAME is set
        // from name.
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.GIVEN_NAME, name);
        resolver.insert(Data.CONTENT_URI, values);

        // Clearing stops the name row's MIMETYPE and GIVEN_NAME from being carried into the phone
        // row.
        values.clear();
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, phone);
        // The number is stored with the mobile type.
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(Data.CONTENT_URI, values);

        Toast.makeText(context, "已保存到通讯录", Toast.LENGTH_SHORT).show();
    }
}
