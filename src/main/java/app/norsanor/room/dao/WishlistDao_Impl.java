/*
 * Implements the wishlist DAO with Room. insertWishlistProduct and deleteWishlistProductByID
 * suspend while CoroutinesRoom.execute runs them in an explicit transaction; getWishlistProducts
 * returns a Flow that re-reads the wishlist table whenever Room sees it change, so an insert or
 * delete here makes it emit a new list. Each call is traced as a Sentry child span of the active
 * span, if any. The insert adapter and the parameterized delete statement are built once in the
 * constructor.
 */
package app.norsanor.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.norsanor.room.entity.WishlistEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WishlistDao_Impl implements WishlistDao {
  private final RoomDatabase __db;

  // Compiled once and reused; OR REPLACE means saving a product whose row clashes on a unique key
  // overwrites that row.
  private final EntityInsertionAdapter<WishlistEntity> __insertionAdapterOfWishlistEntity;

  // Shared delete with one placeholder for productId; each use binds it after acquire and returns
  // the statement with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWishlistProductByID;

  public WishlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWishlistEntity = new EntityInsertionAdapter<WishlistEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `wishlist` (`productId`,`productTitle`,`image`,`price`,`currencyCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WishlistEntity value) {
        // Placeholders 1 to 5 follow the column list in createQuery; only image has a null branch
        // and is stored as SQL NULL when absent.
        stmt.bindString(1, value.getProductId());
        stmt.bindString(2, value.getProductTitle());
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        // Price is stored as text together with its currency code.
        stmt.bindString(4, value.getPrice());
        stmt.bindString(5, value.getCurrencyCode());
      }
    };
    this.__preparedStmtOfDeleteWishlistProductByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wishlist WHERE productId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertWishlistProduct(final WishlistEntity product, final Continuation<? super Unit> $completion) {
    // true picks Room's transaction executor for the write.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No active span means _span stays null and tracing is skipped.
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.WishlistDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          __insertionAdapterOfWishlistEntity.insert(product);
          // Not reached if the insert throws, so endTransaction rolls it back.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // The span finishes after endTransaction so it covers the commit.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWishlistProductByID(final String productId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.WishlistDao");
        } else {
          _span = null;
        }
        // Acquired and bound before the transaction opens; the finally block below releases it
        // even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWishlistProductByID.acquire();
        int _argIndex = 1;
        // The statement's single placeholder takes the product id, so ids are matched exactly as
        // strings.
        _stmt.bindString(_argIndex, productId);
        __db.beginTransaction();
        try {
          // A product id that matches no row deletes nothing and still counts as success.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          // Rethrown after the span records it, so the caller's suspend call fails with this
          // exception.
          throw _exception;
        } finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
          __preparedStmtOfDeleteWishlistProductByID.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<WishlistEntity>> getWishlistProducts() {
    final String _sql = "SELECT * FROM wishlist";
    // No arguments; held for every re-run of the Flow and released only when the callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads outside a transaction; a change to the wishlist table re-runs this callable and emits
    // a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"wishlist"}, new Callable<List<WishlistEntity>>() {
      @Override
      public List<WishlistEntity> call() throws Exception {
        ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span;
        if (_parentSpan != null) {
          _span = _parentSpan.startChild("db.sql.room", "app.norsanor.room.dao.WishlistDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "productTitle");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          // Presized from the row count; an empty wishlist gives an empty list rather than null.
          final List<WishlistEntity> _result = new ArrayList<WishlistEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WishlistEntity _item;
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpProductTitle;
            _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
            final String _tmpImage;
            // image may be NULL in the table and is checked first; the other columns are read
            // straight as strings.
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            _item = new WishlistEntity(_tmpProductId,_tmpProductTitle,_tmpImage,_tmpPrice,_tmpCurrencyCode);
            _result.add(_item);
          }
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception _exception) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(_exception);
          }
          throw _exception;
        } finally {
          // Closing in finally frees the cursor whether mapping succeeds or throws.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty: every column here is read and written as a String, so no type converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
